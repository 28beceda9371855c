/*
 * Shows a live room's chat messages and sends the user's own from the host activity's input box.
 * The fragment reads the user's role from preferences and the user record from the DAO. A send
 * adds the nickname and a role marker, disables the button and hands the text to the presenter.
 * The presenter later re-enables the button through setEmptyEdit or setBtSendStatus and pushes the
 * whole message list through setData. A list that arrives before the views are bound is kept and
 * shown by initData.
 */
package com.evvarix.xtk.live.roomclass.Fragment.discuss;

import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.belvelio.library.mvp.view.PresenterFragment;
import com.evvarix.trtclibrary.Bean.DisBean;
import com.evvarix.xtk.R;
import com.evvarix.xtk.XtlApplication;
import com.evvarix.xtk.teacher.Bean.UserBean;
import com.evvarix.xtk.util.PreferencesUtils;

import java.util.List;

public class DiscussFragment extends PresenterFragment<DiscussFragmentPresenter> implements IDiscussFragment {

    @BindView(R.id.listview)
    ListView listview;
    @BindView(R.id.tv_no_data)
    TextView tvNoData;
    Unbinder unbinder;
    /**
     * Set to true only by setData once it has attached an adapter; initData never sets it.
     */
    private boolean isInit = false;
    private DisAdapter mDisAdapter;
    /**
     * Latest list from the presenter; it is held here if it arrives before the views are bound, so
     * that initData can show it.
     */
    private List<DisBean> dataDis;
    /**
     * The input box and send button come from the host activity's layout through getActivity(),
     * not from this fragment's view, so the activity must contain both ids.
     */
    EditText etMessageInput;
    Button btnSend;
    private boolean isTeacher;
    private int identify;
    private UserBean userBean;

    @Override
    public DiscussFragmentPresenter createPresenter() {
        return new DiscussFragmentPresenter(this);
    }

    @Override
    public int getContentViewResource() {
        return R.layout.discuss_fragment_layout;
    }

    @Override
    protected void onViewInit(View contentView) {
        super.onViewInit(contentView);
        unbinder = ButterKnife.bind(this, contentView);
        identify = PreferencesUtils.getInt(getContext(), "identify");
        // An identify value of 2 marks a teacher; any other value is treated as a non-teacher.
        isTeacher = identify == 2 ? true : false;
        userBean = XtlApplication.from().getmUserInfoDao().queryUserInfo();
        etMessageInput = (EditText) getActivity().findViewById(R.id.et_message_input);
        btnSend = (Button) getActivity().findViewById(R.id.btn_send);
        btnSend.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String ed = etMessageInput.getText().toString();
                // Empty input is ignored. Otherwise the message is the nickname, a role marker (0
                // for teacher, 1 otherwise) and the text, joined by the <xtk> separator.
                if (!TextUtils.isEmpty(ed)) {
                    String msg;
                    if(isTeacher) {
                        msg = userBean.getNickname() + "<xtk>0<xtk>" + ed;
                    } else {
                        msg = userBean.getNickname() + "<xtk>1<xtk>" + ed;
                    }
                    // The button stays disabled until the presenter reports the send result, which
                    // blocks repeated sends while one is pending.
                    btnSend.setEnabled(false);
                    mPresenter.onGroupMsgSend(msg);
                }
            }
        });
        initData();
    }

    private void initData() {
        // Shows the list only when setData delivered data before the views existed; otherwise the
        // no-data text is shown.
        if (dataDis != null && dataDis.size() != 0) {
            tvNoData.setVisibility(View.GONE);
            listview.setVisibility(View.VISIBLE);
            mDisAdapter = new DisAdapter(dataDis, getContext());
            listview.setAdapter(mDisAdapter);
        } else {
            tvNoData.setVisibility(View.VISIBLE);
            listview.setVisibility(View.GONE);
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        unbinder.unbind();
    }

    /**
     * Unless the views are still unbound, this ends by scrolling to the last item, so 5 messages
     * scroll to position 4.
     */
    @Override
    public void setData(List<DisBean> dataDis) {
        // The views are not bound yet, so the list is kept for initData to display later.
        if (listview == null) {
            this.dataDis = dataDis;
            return;
        }
        // The first call with bound views builds the adapter; later calls give the new list to the
        // existing adapter.
        if (!isInit) {
            isInit = true;
            this.dataDis = dataDis;
            tvNoData.setVisibility(View.GONE);
            listview.setVisibility(View.VISIBLE);
            mDisAdapter = new DisAdapter(dataDis, getContext());
            listview.setAdapter(mDisAdapter);
        } else {
            mDisAdapter.setDatas(dataDis);
        }
        //移动到指定位置
        listview.smoothScrollToPosition(mDisAdapter.getCount() - 1);
    }

    /**
     * Called after a successful send: it re-enables the button and clears the input.
     */
    @Override
    public void setEmptyEdit() {
        btnSend.setEnabled(true);
        etMessageInput.setText("");
    }

    /**
     * Called after a failed send: it re-enables the button but keeps the typed text for another
     * try.
     */
    @Override
    public void setBtSendStatus() {
        btnSend.setEnabled(true);
    }
}
