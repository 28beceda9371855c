/*
 * Shows a series' introduction: a teacher card, the price, an HTML description in a WebView, and a
 * register button that starts payment. The fragment receives the SeriesBean through its
 * constructor and hands the same bean to IntroduceFragmentPresenter. It fills the views from that
 * bean in onCreateView, then relies on the presenter calling updateIsPay to switch between the
 * paid and unpaid layouts. Choosing a pay method in PaywWayDialog sends the series id to the
 * presenter's getPayInfo. The WebView follows the fragment's resume, pause and destroy-view
 * lifecycle.
 */
package com.evvarix.xtk.student.recordeseries.details.fragment.introduce;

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
import com.evvarix.xtk.student.bean.SeriesBean;
import com.evvarix.xtk.student.bean.SeriesTeacherDetailBean;
import com.evvarix.xtk.student.reservationscourse.details.ReservationCourseDetailsView;
import com.evvarix.xtk.util.ButtonUtils;
import com.evvarix.xtk.util.GlideUtil;
import com.evvarix.xtk.util.custom.PaywWayDialog;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 系列课详情介绍内容
 */
@SuppressLint("ValidFragment")
public class IntroduceSeriesFragment extends PresenterFragment<IntroduceFragmentPresenter> implements IIntroduceFragment {


    @BindView(R.id.tv2)
    TextView tv2;
    @BindView(R.id.iv_image_onlne_teacher)
    ImageView ivImageOnlneTeacher;
    @BindView(R.id.tv_online_teacher_name)
    TextView tvOnlineTeacherName;
    @BindView(R.id.tv_online_th_college)
    TextView tvOnlineThCollege;
    @BindView(R.id.lin1)
    RelativeLayout lin1;
    @BindView(R.id.tv_teacher_style)
    TextView tvTeacherStyle;
    @BindView(R.id.tv_teacher_honor)
    TextView tvTeacherHonor;
    @BindView(R.id.tv_money)
    TextView tvMoney;
    @BindView(R.id.tv_immediately_registere)
    TextView tvImmediatelyRegistere;
    @BindView(R.id.tv_desc)
    WebView webViewDesc;
    Unbinder unbinder;
    @BindView(R.id.ll_contain)
    LinearLayout llContain;
    /**
     * Bean supplied at construction and never replaced here, so after the presenter re-fetches
     * details only the paid state on screen changes, not the other fields.
     */
    private SeriesBean mSeriesBean;
    /**
     * 支付标志
     */
    private String payFlag = null;
    private int type = 0;
    private boolean isPay;
    private String title;//课程名称

    /**
     * Data arrives through a non-default constructor, hence the ValidFragment suppression;
     * createPresenter relies on mSeriesBean already being set.
     */
    @SuppressLint("ValidFragment")
    public IntroduceSeriesFragment(SeriesBean seriesBean,int type) {
        this.mSeriesBean = seriesBean;
        this.type = type;
    }

    @Override
    public IntroduceFragmentPresenter createPresenter() {
        return  new IntroduceFragmentPresenter(this,mSeriesBean);
    }

    @Override
    public int getContentViewResource() {
        return R.layout.introduce_series_fragment_layout;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = super.onCreateView(inflater, container, savedInstanceState);
        // Binding must happen before any view field is touched below; the returned Unbinder is
        // released in onDestroyView.
        unbinder = ButterKnife.bind(this, view);
        if (Build.VERSION.SDK_INT > Build.VERSION_CODES.KITKAT) {
            webViewDesc.getSettings().setMixedContentMode(WebSettings.MIXED_CONTENT_ALWAYS_ALLOW);
        }
        // JavaScript and network images are enabled so the description's scripts can run and its
        // remote images can load.
        webViewDesc.getSettings().setJavaScriptEnabled(true);
        webViewDesc.getSettings().setBlockNetworkImage(false);
        // With no bean, the teacher card, price and description keep their layout defaults, and
        // updateIsPay is not called here.
        if (mSeriesBean != null) {
            SeriesTeacherDetailBean teacherDto = mSeriesBean.getTeacherDto();
            GlideUtil.LoadCircleImg(getContext(), ivImageOnlneTeacher, teacherDto.getAvatar(), R.mipmap.normal);
            tvOnlineTeacherName.setText(teacherDto.getNickname());
            tvOnlineThCollege.setText(teacherDto.getHonorDesc());
            tvTeacherStyle.setText(teacherDto.getInstruction());
            // The price follows a yuan sign, e.g. a price of 99 displays as ￥99.
            tvMoney.setText("￥" + mSeriesBean.getPrice());
            updateIsPay(mSeriesBean.isIsPay());
            title = mSeriesBean.getTitle();
            // An empty or null description leaves the WebView blank. Otherwise the HTML string is
            // rendered with no base URL, so relative links in it have nothing to resolve against.
            if (!TextUtils.isEmpty(mSeriesBean.getDescription())) {
                webViewDesc.loadDataWithBaseURL(null, mSeriesBean.getDescription(), "text/html", "UTF-8", null);
            }
        }
        return view;
    }


    @Override
    public void updateIsPay(boolean isPay) {
        // Paid hides the price and register button and sets the content container's bottom margin
        // to 0. Unpaid shows both and reserves 50dp below the content by editing the existing
        // LayoutParams object.
        if (isPay) {
            tvImmediatelyRegistere.setVisibility(View.GONE);
            tvMoney.setVisibility(View.GONE);
            RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) llContain.getLayoutParams();
            layoutParams.bottomMargin = 0;
        } else {
            tvImmediatelyRegistere.setVisibility(View.VISIBLE);
            tvMoney.setVisibility(View.VISIBLE);
            RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) llContain.getLayoutParams();
            layoutParams.bottomMargin = dp2px(50);
        }
    }

    /**
     * Converts dp to pixels, rounding half up: at density 2.75, 50dp gives 137.5 + 0.5 = 138.0,
     * which is truncated to 138.
     */
    public int dp2px(float dpValue) {
        float scale = getResources().getDisplayMetrics().density;
        return (int) (dpValue * scale + 0.5f);
    }
    @Override
    public void onResume() {
        super.onResume();
        // The null check covers calls made after unbind has set webViewDesc to null.
        if (webViewDesc != null) {
            webViewDesc.onResume();
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        if (webViewDesc != null) {
            webViewDesc.onPause();
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // The WebView is destroyed before unbind nulls the field. The catch absorbs the
        // IllegalStateException that unbind throws if the bindings were already cleared.
        try {
            if (webViewDesc != null) {
                webViewDesc.destroy();
            }
            unbinder.unbind();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @OnClick({ R.id.lin1, R.id.tv_immediately_registere})
    public void onViewClicked(View view) {
        // Repeated fast taps on the same view id are ignored.
        if (ButtonUtils.isFastDoubleClick(view.getId())) {
            return;
        }
        switch (view.getId() ) {
            case R.id.lin1:
                // Opens the teacher's details, passing the series' uid inside a bundle stored
                // under the extra "data".
                Intent intent = new Intent(getContext(), ReservationCourseDetailsView.class);
                Bundle bundle = new Bundle();
                bundle.putInt("uid", mSeriesBean.getUid());
                intent.putExtra("data", bundle);
                getContext().startActivity(intent);
                break;
            case R.id.tv_immediately_registere:
                // payFlag is cleared each time the dialog opens, so setDefaultSel below receives
                // null and no earlier choice is carried over.
                payFlag = null;
                final PaywWayDialog dialog = new PaywWayDialog(getContext());
                dialog.setListener(new PaywWayDialog.OnPayWayListener() {
                    @Override
                    public void onSelectedPayWay(String payID, String payName) {
                        // The chosen pay id becomes payFlag. The series id is sent as a string
                        // under series_id to the series order endpoint, together with that pay id.
                        dialog.dismiss();
                        payFlag = payID;
                        JSONObject param = new JSONObject();
                        try {
                            param.put("series_id", String.valueOf(mSeriesBean.getId()));
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                        mPresenter.getPayInfo("/japi/order/series/new", param, payFlag);
                    }
                });
                dialog.show();
                dialog.setDefaultSel(payFlag);
                break;
        }
    }
}
