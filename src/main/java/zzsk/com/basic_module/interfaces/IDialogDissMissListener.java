package zzsk.com.basic_module.interfaces;

/**
 * true: a dialog opened over the host popup, which hides; false: the host shows again.
 */
public interface IDialogDissMissListener {

    void dismissState(boolean dismiss);
}
