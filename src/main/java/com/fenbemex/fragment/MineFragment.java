/*
 * Builds the account tab: a login header, a four-cell shortcut grid, a four-column grid of modules
 * sent by the server and a two-column certificate grid, all inside a pull-to-refresh layout.
 * lazyLoad creates the presenter and the three list and adapter pairs, then calls getData. getData
 * redraws the header from the stored login state and, when logged in, asks PersonPresenter for
 * data. The presenter answers through start/stop, getData(JSONObject) or error, and both of the
 * last two end the refresh. onResume repeats the load only after lazyLoad has run, and
 * setUserVisibleHint redraws the header only once the view exists.
 */
package com.fenbemex.fragment;

import android.content.Intent;
import android.support.annotation.NonNull;
import android.support.v7.widget.DividerItemDecoration;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Html;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.fenbemex.R;
import com.fenbemex.basic.base.BaseFragment;
import com.fenbemex.basic.utils.http.HttpHelper;
import com.fenbemex.basic.utils.http.OnLoadResult;
import com.fenbemex.basic.utils.manager.JPushHelpter;
import com.fenbemex.basic.view.Loading;
import com.fenbemex.bean.main.MineBean;
import com.fenbemex.internet.iview.PersonView;
import com.fenbemex.internet.presenter.PersonPresenter;
import com.fenbemex.view.main.HomeActivity;
import com.fenbemex.view.main.LogInActivity;
import com.fenbemex.view.main.XiaoXiActivity;
import com.fenbemex.view.mine.MyCouponActivity;
import com.fenbemex.view.mine.PersonalInformation;
import com.fenbemex.view.mine.my_order.MyOrderV2Activity;
import com.fenbemex.view.mine.recharge.RechargeActivity;
import com.fenbemex.view.mine.recharge.RecordActivity;
import com.fenbemex.view.utils.MessageIntentUtils;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import zzsk.com.basic_module.adapter.PerfectAdapter;
import zzsk.com.basic_module.adapter.PerfectViewholder;
import zzsk.com.basic_module.anima.AnimUtils;
import zzsk.com.basic_module.manager.AppManager;
import zzsk.com.basic_module.utils.SharedPreferencesUtils;
import zzsk.com.basic_module.utils.ShowUtils;
import zzsk.com.basic_module.utils.image.GlideUtils;
import zzsk.com.basic_module.view.BadgeView;

public class MineFragment extends BaseFragment implements PersonView {

    @BindView(R.id.imageUser)
    ImageView imageUser;
    @BindView(R.id.imageZZXX)
    ImageView imageZZXX;
    @BindView(R.id.mine_dingdan)
    RelativeLayout mineDingdan;
    @BindView(R.id.teBack)
    TextView teBack;
    @BindView(R.id.teCJ)
    TextView teCJ;
    @BindView(R.id.teUserName)
    TextView teUserName;
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;
    @BindView(R.id.tvYE)
    TextView tvYE;
    @BindView(R.id.tvJF)
    TextView tvJF;
    @BindView(R.id.ll_toll)
    LinearLayout llTtoll;

    /**
     * Created in lazyLoad and used by getData, so no load may run before lazyLoad; onResume checks
     * isLazyload for this reason.
     */
    private PersonPresenter presenter;

    //资质列表是否展开
    private boolean isShow=true;
    /**
     * Holds the login state and the avatar, username and nickname shown in the header; set in
     * lazyLoad and created again in onResume if it is still null.
     */
    private SharedPreferencesUtils preferencesUtils;

    //test
    private boolean isTest= AppManager.isTest;

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_mine;
    }

    @BindView(R.id.rvAmount)
    RecyclerView rvAmount;
    /**
     * Handed to atAdapter when the adapter is created and afterwards only cleared and refilled, so
     * the field and the adapter keep working on the same list.
     */
    private List atList;
    private PerfectAdapter atAdapter;


    @Override
    protected void lazyLoad() {
        // Pads the top by the status bar height so the header starts below the bar.
        llTtoll.setPadding(0, AppManager.getAndroidBarHeight(context), 0,0);
        AppManager.setBarWhite(activity);
        // Set before the first load so that later onResume calls know the views, adapters and
        // presenter exist and may reload.
        isLazyload=true;
        presenter=new PersonPresenter(this);
        if(preferencesUtils==null){
            preferencesUtils=SharedPreferencesUtils.init();
        }

        //初始化数据
        atList=new ArrayList();
        buList=new ArrayList();
        raList=new ArrayList();

        // Each cell shows an icon and a label. A non-empty value is parsed as the badge count, so
        // the coupon entry (value "") gets no badge and the others, with "0", get a count of 0. A
        // non-empty value that is not numeric makes parseInt throw NumberFormatException.
        atAdapter=new PerfectAdapter(activity,R.layout.item_mine_tol,atList) {
            @Override
            public void setData(PerfectViewholder viewholder, Object o) {
                MineBean bean= (MineBean) o;
                TextView teName=(TextView) viewholder.getView(R.id.teName);
                GlideUtils.setImage(bean.getImage(),(ImageView) viewholder.getView(R.id.image));
                teName.setText(bean.getName());
                if(!bean.getValue().isEmpty()){
                    BadgeView badgeView=new BadgeView(MineFragment.this.activity);
                    badgeView.setTargetView(viewholder.getView(R.id.image));
                    badgeView.setBadgeCount(Integer.parseInt(bean.getValue()));
                }
                viewholder.itemView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // The cell's adapter position picks the destination in wodeAt, so
                        // positions must follow the order in which getData fills atList.
                        wodeAt(viewholder.getPosition());
                    }
                });
            }
        };
        // Four cells per row; nested scrolling is off so the enclosing refresh layout scrolls the
        // whole page instead of the grid scrolling by itself.
        rvAmount.setLayoutManager(new GridLayoutManager(activity,4));
        rvAmount.setAdapter(atAdapter);
        rvAmount.setNestedScrollingEnabled(false);


        buAdapter=new PerfectAdapter(activity,R.layout.item_mine_gn,buList) {
            @Override
            public void setData(PerfectViewholder viewholder, Object o) {
                MineBean bean= (MineBean) o;
                viewholder.setText(R.id.teName,bean.getName());
                GlideUtils.setMoudleImage(bean.getUrl(),(ImageView) viewholder.getView(R.id.image));
                viewholder.itemView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // The module's id, which getData takes from SerialNumber, picks the screen
                        // that MessageIntentUtils opens.
                        MessageIntentUtils.setMineIntent(bean.getId(),getContext());
                    }
                });
            }
        };
        rvBusiness.setLayoutManager(new GridLayoutManager(context,4));
        rvBusiness.setAdapter(buAdapter);
        rvBusiness.setNestedScrollingEnabled(false);

        raAdapter=new PerfectAdapter(activity,R.layout.item_mine,raList) {
            @Override
            public void setData(PerfectViewholder viewholder, Object o) {
                MineBean bean= (MineBean) o;
                TextView teItem=(TextView) viewholder.getView(R.id.teItem);
                // Renders the name, two line breaks, then the value in the given colour, e.g. a
                // certificate name above its ValDate value.
                teItem.setText(Html.fromHtml(bean.getName()+"<html><font color='#dc143c'><br><br>"+bean.getValue()+"</html>"));
            }
        };
        // Two columns, with divider decorations added in both directions between the certificate
        // cells.
        rvAptitude.setLayoutManager(new GridLayoutManager(activity,2));
        rvAptitude.addItemDecoration(new DividerItemDecoration(activity,DividerItemDecoration.VERTICAL));
        rvAptitude.addItemDecoration(new DividerItemDecoration(activity,DividerItemDecoration.HORIZONTAL));
        rvAptitude.setAdapter(raAdapter);
        rvAptitude.setNestedScrollingEnabled(false);


        // Pull-to-refresh reruns the same path as the first load.
        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                getData();
            }
        });

        getData();
    }

    /**
     * Maps shortcut positions 0 to 3 to coupons, recharge, records and messages, matching the
     * order in which getData adds them; any other position does nothing. Every target goes through
     * toNextActivity, so a logged-out user lands on the login screen.
     */
    private void wodeAt(int type){
        switch (type){
            case 0:
                toNextActivity(MyCouponActivity.class);
                break;
            case 1:
                toNextActivity(RechargeActivity.class);
                break;
            case 2:
                toNextActivity(RecordActivity.class);
                break;
            case 3:
                toNextActivity(XiaoXiActivity.class);
                break;
        }
    }
    @Override
    public void error(String error) {
        // Ends the pull-to-refresh with a failure result, then toasts the message.
        refreshLayout.finishRefresh(false);
        ShowUtils.showToast(error);
    }

    @OnClick({R.id.imageUser, R.id.teBack ,R.id.imageGo, R.id.imageZZXX, R.id.mine_dingdan})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            // Opens the profile when logged in and the login screen otherwise. With no break,
            // control continues into the imageUser case, which only leaves the switch.
            case R.id.imageGo:
                Intent goIntent;
                if (preferencesUtils.isLogin())
                    goIntent = new Intent(activity, PersonalInformation.class);
                else
                    goIntent = new Intent(activity, LogInActivity.class);
                startActivity(goIntent);
            case R.id.imageUser:
                break;
            case R.id.teBack:
                //点击登陆/退出
                if (preferencesUtils.isLogin()) {
                    // Logging out overwrites the stored id, username and tag, runs
                    // JPushHelpter.setting, then redraws the header from whatever isLogin reports
                    // after those writes.
                    preferencesUtils.setStringVlue("id", "0");
                    preferencesUtils.setStringVlue("username", "");
                    preferencesUtils.setStringVlue("tag", "0");
                    JPushHelpter.setting(getContext());
                    setUserState();
                } else {
                    // The header is redrawn after login because onResume reloads when the fragment
                    // resumes.
                    startActivityForResult(new Intent(activity, LogInActivity.class),0);
                }
                break;
            case R.id.imageZZXX:
                // The grid may be GONE after logout, so it is made visible before the
                // expand/collapse animation. isShow is passed in and then flipped, so successive
                // taps alternate, starting from true.
                if (rvAptitude.getVisibility() == View.GONE) {
                    rvAptitude.setVisibility(View.VISIBLE);
                }
                AnimUtils.setImageView(imageZZXX).performAnim2(rvAptitude, isShow);
                isShow = !isShow;
                break;
            case R.id.mine_dingdan:
                toNextActivity(MyOrderV2Activity.class);
                break;
        }
    }
    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // Visibility hints can arrive before the view is created, and the bound fields cannot be
        // used until then.
        if (fragmentview == null) {
            return;
        }
        if (isVisibleToUser) {
            setUserState();
        }

    }

    @Override
    public void onResume() {
        // Reloads on every resume after the first lazy load, e.g. on return from login or a detail
        // screen. Earlier calls return because the presenter and adapters are only created in
        // lazyLoad.
        super.onResume();
        //二次加载
        if(!isLazyload){
            return;
        }
        if(preferencesUtils==null){
            preferencesUtils=SharedPreferencesUtils.init();
        }
        getData();
    }



    /**
     * Called through PersonView: start shows the shared loading indicator and stop closes it.
     */
    @Override
    public void start() {
        Loading.show();
    }


    @Override
    public void stop() {
        Loading.close();
    }

    /**
     * The header is set first so it matches the login state even when no request is made. When
     * logged out there is no presenter callback, so the refresh spinner is closed here.
     */
    private void getData(){
        setUserState();
        if(preferencesUtils.isLogin())
            presenter.getData();
        else
            refreshLayout.finishRefresh();

    }


    /**
     * When logged in, shows the name, nickname and all three grids and fills the header from
     * preferences. When logged out, hides them, resets the avatar, relabels the button and clears
     * HomeActivity's cart count. The cast requires the host to be HomeActivity, and a null
     * activity skips the cart update.
     */
    private void setUserState(){
        if(preferencesUtils.isLogin()){
            teUserName.setVisibility(View.VISIBLE);
            teCJ.setVisibility(View.VISIBLE);
            rvAmount.setVisibility(View.VISIBLE);
            rvAptitude.setVisibility(View.VISIBLE);
            rvBusiness.setVisibility(View.VISIBLE);
            initUserData();
        }else {
            GlideUtils.setUserImage("",imageUser);
            teUserName.setVisibility(View.GONE);
            teCJ.setVisibility(View.GONE);
            rvAmount.setVisibility(View.GONE);
            rvAptitude.setVisibility(View.GONE);
            rvBusiness.setVisibility(View.GONE);
            teBack.setText("【点击登陆】");
            HomeActivity activity= (HomeActivity) getActivity();
            if(activity!=null)
                activity.setShopCarCount("");
        }
    }

    private void initUserData() {
        teBack.setText("【退出】");
        GlideUtils.setUserImage(preferencesUtils.getStringVlue("avatar"), imageUser);
        teUserName.setText(preferencesUtils.getStringVlue("username"));
        teCJ.setText(preferencesUtils.getStringVlue("nickname"));
    }

    public static MineFragment instance() {
        return new MineFragment();
    }

    /**
     * Guards every destination that needs a login: a logged-out user is sent to LogInActivity
     * instead of aClass.
     */
    private void toNextActivity(Class aClass) {
        Intent intent;

        if (preferencesUtils.isLogin()) {
            intent = new Intent(activity, aClass);
        } else {
            intent = new Intent(activity, LogInActivity.class);
        }
        startActivity(intent);
    }

    /**
     * Success callback from the presenter. The first entry of list supplies both Point and Amount
     * and, like every entry, also becomes a module. An empty list makes getJSONObject(0) throw
     * JSONException after atList is cleared but before any text is set. Example: list [{Point:5,
     * Amount:"12.50", ModuleName:"A", SerialNumber:"7", ImgPath:"p"}] shows 5 and 12.50 and one
     * module A with id 7.
     */
    @Override
    public void getData(JSONObject object) throws JSONException {
        JSONArray jsonArray =object.getJSONArray("list");
        //获取余额
        atList.clear();
        tvJF.setText(Html.fromHtml("积分" + "<html><font color='#dc143c'><br><br>" +  jsonArray.getJSONObject(0).getInt("Point") + "</html>"));
        // The Amount is shown as the server sent it, fraction included.
        tvYE.setText(Html.fromHtml("余额" + "<html><font color='#dc143c'><br><br>" + jsonArray.getJSONObject(0).getString("Amount") + "</html>"));
        // The shortcut cells are fixed here, in the order wodeAt relies on; only the coupon cell
        // has an empty value and so no badge.
        atList.add(new MineBean("优惠券","", R.drawable.ic_wdyhq));
        atList.add(new MineBean("充值","0",R.drawable.ic_charge));
        atList.add(new MineBean("消费记录","0",R.drawable.ic_xfjl));
        atList.add(new MineBean("消息","0",R.drawable.ic_wdxx));
        atAdapter.notifyDataSetChanged();
        //获取模块
        buList.clear();
        for(int i=0;i<jsonArray.length();i++){
            JSONObject object1=jsonArray.getJSONObject(i);
            MineBean bean=new MineBean();
            bean.setName(object1.getString("ModuleName"));
            bean.setId(object1.getString("SerialNumber"));
            bean.setUrl(object1.getString("ImgPath"));
            buList.add(bean);
        }
        // Setting the adapter again makes the grid rebind from the refilled buList.
        rvBusiness.setAdapter(buAdapter);
        refreshLayout.finishRefresh();
    }


    //test
    private void test(){
        MineBean bean=new MineBean();
        bean.setName("商城订单");
        bean.setId("商城订单");
        bean.setUrl("");
        buList.add(bean);
        MineBean bean1=new MineBean();
        bean1.setName("大区报表");
        bean1.setId("大区报表");
        bean1.setUrl("");
        buList.add(bean1);
        MineBean bean2=new MineBean();
        bean2.setName("商品TOP");
        bean2.setId("商品TOP");
        bean2.setUrl("");
        buList.add(bean2);
        MineBean bean3=new MineBean();
        bean3.setName("商品报表");
        bean3.setId("商品报表");
        bean3.setUrl("");
        buList.add(bean3);
        MineBean bean4=new MineBean();
        bean4.setName("异常报表");
        bean4.setId("异常报表");
        bean4.setUrl("");
        buList.add(bean4);
        MineBean bean5=new MineBean();
        bean5.setName("客户TOP");
        bean5.setId("客户TOP");
        bean5.setUrl("");
        buList.add(bean5);
    }

    //business 模块
    private List buList;
    /**
     * Paired with buList, which getData refills with one bean per server module; its cells open
     * the screen chosen by the bean id.
     */
    private PerfectAdapter buAdapter;
    @BindView(R.id.rvBusiness)
    RecyclerView rvBusiness;



    //raAdapter 资质信息相关
    private List raList;
    /**
     * Paired with raList, which getZZXX fills with certificate name and value beans.
     */
    private PerfectAdapter raAdapter;
    @BindView(R.id.rvAptitude)
    RecyclerView rvAptitude;

    //获取资质信息
    private void getZZXX() {
            // Builds the request body by string concatenation; JSONObject.quote escapes the stored
            // username so quotes or backslashes in it keep the JSON valid.
            String json = "{\"type\":\"资质查询\",\"password_x\":\"\",\"name\":" + JSONObject.quote(preferencesUtils.getStringVlue("username")) + ",\"password\":\"\"}";
            // Toasts are turned off for this request. Both callbacks end the refresh, and the
            // error path also empties the certificate grid.
            HttpHelper.setValue("http://www.pharmacy.example:9001/jiekou/app_login.ashx", json).setShowToast(false).loadDate(new OnLoadResult() {
                @Override
                public void loadError(String error) {
                    refreshLayout.finishRefresh(false);
                    raList.clear();
                    raAdapter.notifyDataSetChanged();
                }

                @Override
                public void loadValue(JSONObject object) {
                    // A malformed entry stops the loop with JSONException, which is only logged,
                    // so the entries parsed before it stay in raList. The finally block ends the
                    // refresh in every case.
                    try {
                        raList.clear();
                        JSONArray jsonArray = object.getJSONArray("Result");
                        for (int i = 0; i < jsonArray.length(); i++) {
                            JSONObject jsonObject = jsonArray.getJSONObject(i);
                            MineBean bean = new MineBean(jsonObject.getString("CertName"),jsonObject.getString("ValDate"));
                            raList.add(bean);
                        }
                        raAdapter.notifyDataSetChanged();
                    } catch (JSONException e) {
                        ShowUtils.showLog(e.toString());
                    }finally {
                        refreshLayout.finishRefresh();
                    }
                }
            });
    }

}
