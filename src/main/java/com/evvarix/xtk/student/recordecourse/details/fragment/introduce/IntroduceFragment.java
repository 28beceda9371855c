/*
 * Shows a recorded course's introduction from a LiveClassBean given at construction: title, sales,
 * teacher, price, collection state and an HTML description in a WebView. onCreateView binds the
 * views and fills them once. Later changes arrive through the IIntroduceFragment callbacks the
 * presenter invokes, or through updateClassDetail, which swaps the bean and asks the presenter to
 * re-evaluate payment. The action button either requests a signed play link, which then opens
 * RecClassPlayView, or starts a purchase through a dialog chain that ends in the presenter's
 * getPayInfo. The type field, the bean's is_pay and its series id together decide what that button
 * says and does.
 */
package com.evvarix.xtk.student.recordecourse.details.fragment.introduce;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.evvarix.xtk.R;
import com.evvarix.xtk.common.PresenterFragment;
import com.evvarix.xtk.student.openvip.OpenVipView;
import com.evvarix.xtk.student.recordecourse.details.RecCoureseDetailsView;
import com.evvarix.xtk.student.recordeseries.details.SeriesDetailsView;
import com.evvarix.xtk.student.reservationscourse.details.ReservationCourseDetailsView;
import com.evvarix.xtk.teacher.Bean.LiveClassBean;
import com.evvarix.xtk.teacher.recclasspaly.RecClassPlayView;
import com.evvarix.xtk.util.ButtonUtils;
import com.evvarix.xtk.util.GlideUtil;
import com.evvarix.xtk.util.ToastMsgUtil;
import com.evvarix.xtk.util.custom.CustomJoinVipDialog;
import com.evvarix.xtk.util.custom.PaywWayDialog;

import org.json.JSONException;
import org.json.JSONObject;

@SuppressLint("ValidFragment")
public class IntroduceFragment extends PresenterFragment<IntroduceFragmentPresenter> implements IIntroduceFragment{
    @BindView(R.id.tv_title)
    TextView tvCourseName;
    @BindView(R.id.tv_number)
    TextView tvSales;
    @BindView(R.id.tv_online_teacher_name)
    TextView tvOnlineTeacherName;
    @BindView(R.id.tv_online_th_college)
    TextView tvOnlineThCollege;
    @BindView(R.id.tv_teacher_style)
    TextView tvTeacherStyle;
    @BindView(R.id.tv_money)
    TextView tvMoney;
    @BindView(R.id.tv_teacher_honor)
    TextView tvTeacherHonor;
    @BindView(R.id.iv_image_onlne_teacher)
    ImageView ivImageOnlneTeacher;
    @BindView(R.id.tv_immediately_registere)
    TextView tvImmediatelyRegistere;
    @BindView(R.id.tv2)
    TextView tv2;
    @BindView(R.id.lin1)
    RelativeLayout lin1;
    @BindView(R.id.tv_desc)
    WebView webViewDesc;
    @BindView(R.id.tv_collection)
    TextView tvCollection;

    Unbinder unbinder;

    private String videoUrl;
    private String title;
    private LiveClassBean mLiveClassBean;

    /**
     * Copy of the bean's is_pay taken when the views are filled; the click handler rereads the
     * bean instead of this field.
     */
    private int isPay;

    /**
     * Current collection state. It is sent to the presenter on a tap so the presenter can pick
     * collect or cancel, and collectionCourseStatus replaces it after a successful request.
     */
    private boolean isCollection=false;
    /**
     * Purchase prompt, built on first use and reused by later dilogShow calls.
     */
    private CustomJoinVipDialog dialog;


    @BindView(R.id.tv_goto_series)
    TextView tvGotoSeries;
    @BindView(R.id.ll_goto_series)
    LinearLayout llGotoSeries;

    /**
     * Stays -1 until the constructor sets it. It is compared with 1 in onCreateView and the click
     * handler and passed on to the player.
     */
    private int type=-1;



    /**
     * Type 1 marks the course as viewable: the collect button is hidden and the action button
     * always offers to watch. Any other value lets the bean's is_pay decide.
     */
    @SuppressLint("ValidFragment")
    public IntroduceFragment(LiveClassBean mLiveClassBean,int type) {
        this.mLiveClassBean=mLiveClassBean;
        this.type =type;
    }

    /**
     * Casts the host activity to RecCoureseDetailsView, so this fragment must be hosted by that
     * activity or a ClassCastException is thrown. The presenter gets the same bean instance as
     * this fragment.
     */
    @Override
    public IntroduceFragmentPresenter createPresenter() {
        return new IntroduceFragmentPresenter(this,mLiveClassBean, (RecCoureseDetailsView) getActivity());
    }

    @Override
    public int getContentViewResource() {
        return R.layout.introduce_fragment_layout;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view=super.onCreateView(inflater, container, savedInstanceState);
        // Binding must happen before the WebView and text views below are touched; the unbinder is
        // released in onDestroyView.
        unbinder= ButterKnife.bind(this,view);
        // MIXED_CONTENT_COMPATIBILITY_MODE lets the WebView load some insecure resources, such as
        // images, inside a secure page, which is the case the note above targets.
        if (Build.VERSION.SDK_INT > 19) {       //强制显示图片
            webViewDesc.getSettings().setMixedContentMode(
                    WebSettings.MIXED_CONTENT_COMPATIBILITY_MODE);
        }
        // With JavaScript and file access off, the description renders as static HTML, while
        // network images stay allowed.
        webViewDesc.getSettings().setJavaScriptEnabled(false);// 不执行js
        webViewDesc.getSettings().setAllowFileAccess(false);
        webViewDesc.getSettings().setBlockNetworkImage(false);
        // With a null bean nothing is filled and the layout keeps its defaults.
        if(mLiveClassBean!=null){

            // A series id of -1 is treated as no package, so the package link is hidden; otherwise
            // the link shows the package title.
            if(mLiveClassBean.getSeriesId()==-1){
                llGotoSeries.setVisibility(View.GONE);
            }else{
                llGotoSeries.setVisibility(View.VISIBLE);
                tvGotoSeries.setText("点击前往课包["+mLiveClassBean.getSeriesTitle()+"]");
            }

            GlideUtil.LoadCircleImg(getContext(),ivImageOnlneTeacher, mLiveClassBean.getAvatar(),R.mipmap.normal);
            String edition_name= mLiveClassBean.getEdition_name();
            String class_name= mLiveClassBean.getClass_name();
            String subject_name= mLiveClassBean.getSubject_name();
            // The bracket is dropped only when all three parts are empty. If just one part is
            // empty it leaves an empty slot: "", "B", "C" with title "T" gives "【-B-C】 T".
            if(TextUtils.isEmpty(edition_name) && TextUtils.isEmpty(class_name) && TextUtils.isEmpty(subject_name)){
                tvCourseName.setText( mLiveClassBean.getTitle());
            }else{
                tvCourseName.setText("【" +edition_name + "-"+class_name + "-"+subject_name+"】 " + mLiveClassBean.getTitle());
            }
            tvSales.setText("购买人数 ："+ mLiveClassBean.getSales()+"人");
            tvOnlineTeacherName.setText(mLiveClassBean.getNickname());
            tvOnlineThCollege.setText(mLiveClassBean.getHonor_desc());
            tvTeacherStyle.setText(mLiveClassBean.getInstruction());
            tvMoney.setText("￥"+mLiveClassBean.getPrice());

            // is_collect 0 means not collected; any other value counts as collected.
            if( mLiveClassBean.getIs_collect()==0 ){
                isCollection=false;
                tvCollection.setText("收藏课程");
            }else{
                isCollection=true;
                tvCollection.setText("已收藏");
            }
            // Type 1 skips is_pay entirely, so the action button always reads watch now.
            if(type ==1){
                tvCollection.setVisibility(View.INVISIBLE);
                tvCollection.setFocusable(false);
                 // 1.表示已看已购买 0.表示未购买  没有课包 也是说明已购买  或者课包已购买
                tvImmediatelyRegistere.setVisibility(View.VISIBLE);
                tvMoney.setVisibility(View.VISIBLE);
                tvImmediatelyRegistere.setText("立即观看");
            }else{
                tvCollection.setVisibility(View.VISIBLE);

                // Stored before updateIsPay so the same paid flag drives the button label.
                isPay= mLiveClassBean.getIs_pay();
                // 1.表示已看已购买 0.表示未购买  没有课包 也是说明已购买  或者课包已购买
                updateIsPay(isPay);
            }



            videoUrl= mLiveClassBean.getUrl();
            title = mLiveClassBean.getTitle();

            // An empty description leaves the WebView blank. With a null base URL the HTML loads
            // as about:blank, so relative links in the description resolve against no site.
            if(!TextUtils.isEmpty(mLiveClassBean.getDesc())){
                webViewDesc.loadDataWithBaseURL(null, mLiveClassBean.getDesc(), "text/html", "UTF-8", null);
            }


        }
        return view;
    }

    @Override
    public void updateIsPay(int isPay) {
        if(isPay==1 ){
            tvImmediatelyRegistere.setVisibility(View.VISIBLE);
            tvCollection.setVisibility(View.VISIBLE);
            tvImmediatelyRegistere.setText("立即观看");
        }else{
            // 1.表示已看已购买 0.表示未购买  没有课包 也是说明已购买  或者课包已购买
            tvImmediatelyRegistere.setVisibility(View.VISIBLE);
            tvImmediatelyRegistere.setText("立即购买");
            tvCollection.setVisibility(View.VISIBLE);

        }

        if(mLiveClassBean.getSeriesId()==-1){
            tvMoney.setVisibility(View.VISIBLE);
        }else{
            tvMoney.setVisibility(View.GONE);
        }
    }

    @Override
    public void onResume() {
        super.onResume();


        // The WebView is paused and resumed with the fragment. The null checks cover calls made
        // when no view is bound.
        if(webViewDesc!=null){
            webViewDesc.onResume();
        }

    }

    @Override
    public void onPause() {
        super.onPause();
        if(webViewDesc!=null){
            webViewDesc.onPause();
        }
    }


    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // The WebView is destroyed before the views are unbound. If destroy throws, the catch logs
        // the exception and unbind is skipped.
        try {

            if (webViewDesc != null) {
                webViewDesc.destroy();

            }
            unbinder.unbind();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    @OnClick({R.id.lin1, R.id.tv_immediately_registere, R.id.tv_collection, R.id.tv_goto_series })
    public void onViewClicked(View view) {
        // Taps that ButtonUtils reports as too fast for the same view id are dropped before any
        // branch runs.
        if (ButtonUtils.isFastDoubleClick(view.getId())) {
            return;
        }
        switch (view.getId()) {
            case R.id.lin1:
                //机构home页
                Intent intent123 = new Intent(getContext(), ReservationCourseDetailsView.class);
                Bundle bundle = new Bundle();
                bundle.putInt("uid",mLiveClassBean.getUid());
                intent123.putExtra("data",bundle);
                getContext().startActivity(intent123);
                break;
            case R.id.tv_immediately_registere:
                // 1.表示已看已购买 0.表示未购买  没有课包 也是说明已购买  或者课包已购买
                if(mLiveClassBean!=null){

                    // Paid courses and type 1 fetch a signed link first, and playback starts only
                    // when getSignLinkUrl is called back. Unpaid package courses only show a toast
                    // naming the package. Standalone unpaid courses open the purchase dialog with
                    // the price, e.g. price 30 gives "30元购买此课程".
                    if(mLiveClassBean.getIs_pay()==1 ||  type ==1){
                        mPresenter.getSignLinkUrl(mLiveClassBean.getId());
                    }else{
                        if(mLiveClassBean.getSeriesId()!=-1){
                            ToastMsgUtil.ToastMsg(getContext(),"该课程属于["+mLiveClassBean.getSeriesTitle()+"],请先购买课包");

                        }else{
                            dilogShow("温馨提示",mLiveClassBean.getPrice() +"元购买此课程");

                        }
                    }
                }

                break;
            case R.id.tv_collection:
                // Passes the current state, not the wanted one. The presenter reverses it and
                // reports back through collectionCourseStatus.
                mPresenter.sendCollectionCourse(mLiveClassBean.getId(),isCollection);
                break;
            case R.id.tv_goto_series:
                // Opens the package detail screen with series_id in a bundle under the key data.
                Intent inten = new Intent(getContext(), SeriesDetailsView.class);
                Bundle bundle2 = new Bundle();
                bundle2.putInt("series_id",mLiveClassBean.getSeriesId());
                inten.putExtra("data",bundle2);
                getContext().startActivity(inten);

                break;
        }
    }



    @Override
    public void getSignLinkUrl(String signLinkUrl) {
        if (signLinkUrl == null || signLinkUrl.isEmpty()) {
            return;
        }
        mLiveClassBean.setUrl(signLinkUrl);

        if (!TextUtils.isEmpty(signLinkUrl)) {
            Intent intent = new Intent(getContext(), RecClassPlayView.class);
            Bundle bundle = new Bundle();
            bundle.putParcelable("courseBean",mLiveClassBean);
            bundle.putInt("type",type);
            intent.putExtra("data",bundle);
            startActivity(intent);
        } else {
            ToastMsgUtil.ToastMsg(getContext(),"该视频暂时不能播放");
        }


    }

    @Override
    public void collectionCourseStatus(boolean isCollection) {
        // Storing the new state means the next tap sends the opposite request; the label is then
        // updated to match.
        this.isCollection=isCollection;
        if(isCollection){
            tvCollection.setText("已收藏");
        }else{
            tvCollection.setText("收藏课程");
        }
    }




    /**
     * Replaces the bean used by later taps and by updateIsPay, then hands it to the presenter,
     * which re-evaluates payment through message 1211. The presenter must already exist when this
     * is called.
     */
    public void updateClassDetail(LiveClassBean mLiveClassBean) {
        this.mLiveClassBean=mLiveClassBean;
        mPresenter.checkLoop(mLiveClassBean);

        this.videoUrl= mLiveClassBean.getUrl();
    }

    /**
     * Pay way chosen in the pay-way dialog; it is cleared before each new choice.
     */
    private String payFlag; //支付方式
    /**
     * title becomes the dialog message and submmit2 the label of the second button. All listeners
     * are set again on every call, so the reused dialog always acts on the current bean.
     */
    public void dilogShow(String title,String submmit2) {

        if (dialog == null) {
            dialog = new CustomJoinVipDialog(getContext(), -1);
            dialog.setCancelable(false);
        }

        dialog.setMessage(title);
        dialog.setSubmitButton(new CustomJoinVipDialog.IButtonOnClickLister() {
            @Override
            public void onClickLister() {
                // The first button opens OpenVipView.
                Intent intent = new Intent(getContext(), OpenVipView.class);
                startActivity(intent);
            }
        });

        dialog.setSubmitButton2(submmit2, new CustomJoinVipDialog.IButtonOnClickLister() {
            @Override
            public void onClickLister() {
                // The purchase dialog closes before the pay-way dialog opens. Because payFlag was
                // just cleared, setDefaultSel receives null.
                dialog.dismiss();
                payFlag = null;
                final PaywWayDialog paywWayDialog = new PaywWayDialog(getContext());
                paywWayDialog.setListener(new PaywWayDialog.OnPayWayListener() {
                    @Override
                    public void onSelectedPayWay(String payWay, String payName) {
                        paywWayDialog.dismiss();
                        payFlag = payWay;
                        // Order parameters are sent as JSON with course_id as a string, e.g. id 42
                        // becomes "42". A JSONException is only logged, and the request still goes
                        // out with the unfilled object.
                        JSONObject param = new JSONObject();
                        try {
                            param.put("course_id", String.valueOf(mLiveClassBean.getId()));
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                        mPresenter.getPayInfo("/japi/order/course/new", param, payFlag);
                    }
                });
                paywWayDialog.show();
                paywWayDialog.setDefaultSel(payFlag);
            }

        });

        dialog.setCancleButton(new CustomJoinVipDialog.IButtonOnClickLister() {
            @Override
            public void onClickLister() {
                // Cancel only closes the dialog; the dialog itself is kept for reuse.
                dialog.dismiss();
            }
        });
        dialog.show();
    }


}
