package zzsk.com.basic_module.anima;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

/**
 * View animations: arrow rotation, expand/collapse of a list under an arrow, and a flip between
 * two views.
 */
public class AnimUtils {

    private static final long DURATION = 300;

    private ImageView imageView;

    private AnimUtils(ImageView imageView) {
        this.imageView = imageView;
    }

    public static AnimUtils setImageView(ImageView imageView) {
        return new AnimUtils(imageView);
    }

    /**
     * Rotates the arrow from one angle to another.
     */
    public void setAnimation(float fromDegrees, float toDegrees) {
        ObjectAnimator.ofFloat(imageView, "rotation", fromDegrees, toDegrees).setDuration(DURATION).start();
    }

    /**
     * show: grows the target from 0 to its full height and turns the arrow to 180;
     * otherwise shrinks it to 0, hides it and turns the arrow back.
     */
    public void performAnim2(final View target, final boolean show) {
        View parent = (View) target.getParent();
        int width = parent != null ? parent.getWidth() : target.getWidth();
        target.measure(View.MeasureSpec.makeMeasureSpec(width, width > 0 ? View.MeasureSpec.EXACTLY : View.MeasureSpec.UNSPECIFIED),
                View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED));
        int full = target.getMeasuredHeight();
        ValueAnimator animator = show ? ValueAnimator.ofInt(0, full) : ValueAnimator.ofInt(target.getHeight(), 0);
        animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                ViewGroup.LayoutParams params = target.getLayoutParams();
                params.height = (Integer) animation.getAnimatedValue();
                target.setLayoutParams(params);
            }
        });
        animator.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                ViewGroup.LayoutParams params = target.getLayoutParams();
                params.height = ViewGroup.LayoutParams.WRAP_CONTENT;
                target.setLayoutParams(params);
                target.setVisibility(show ? View.VISIBLE : View.GONE);
            }
        });
        animator.setDuration(DURATION).start();
        if (show) setAnimation(0, 180);
        else setAnimation(180, 0);
    }

    /**
     * Flips the first view away about the X axis and the second one in.
     */
    public static void FlipAnimatorXViewShow(final View from, final View to, final long time) {
        ObjectAnimator out = ObjectAnimator.ofFloat(from, "rotationX", 0f, 90f).setDuration(time);
        out.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                from.setVisibility(View.GONE);
                from.setRotationX(0f);
                to.setVisibility(View.VISIBLE);
                ObjectAnimator.ofFloat(to, "rotationX", -90f, 0f).setDuration(time).start();
            }
        });
        out.start();
    }
}
