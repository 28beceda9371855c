/*
 * Fetches the collection list page by page from /japi/series/collectList, keeps the pages in one
 * accumulated list and drives the view through IMyCollectionView. Network callbacks do not touch
 * the list. Each posts a Message whose obj is the parsed page or null and whose arg1 is the
 * requested page. handleMessage then replaces the list for page 1 or appends for later pages.
 * onViewCreated must run before any reply is handled, since it creates the list and the handler. A
 * deletion goes through a confirmation dialog and a cancelCollect request, followed by a fresh
 * page-1 load.
 */
package com.evvarix.xtk.student.fragment.mystudy.mycollection;

import android.os.Message;
import android.util.Log;

import com.belvelio.library.net.NetMessage;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.evvarix.xtk.common.ControlPresenter;
import com.evvarix.xtk.student.bean.CollectBean;
import com.evvarix.xtk.util.LogUtils;
import com.evvarix.xtk.util.custom.CustomPromptDialog;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class MyCollectionViewPresenter extends ControlPresenter<IMyCollectionView> {

    public MyCollectionViewPresenter(IMyCollectionView mView) {
        super(mView);
    }

    /**
     * Page most recently requested; starts at 1 and is reset by each refresh.
     */
    private int pagenum = 1;
    /**
     * Page size sent as pageSize; the view also reads it to decide whether a short page means the
     * end.
     */
    public int limit = 10;

    /**
     * Owned here and handed to the view on every update, so the view always receives this same
     * object.
     */
    private List<CollectBean> collectionList;
    /**
     * Created on first use and reused for later delete prompts.
     */
    private CustomPromptDialog customPromptDialog;


    @Override
    public void onViewCreated() {
        super.onViewCreated();
        collectionList = new ArrayList<>();
        initHandler();
    }

    public void refreshCollectionData() {
        // Reset first so that the reply carries arg1 1 and replaces the list, and a following
        // load-more asks for page 2.
        pagenum = 1;
        getCollectionMessage(limit, pagenum);
    }
    public void loadMoreCollectionData() {
        // Advanced before the request, and the reply carries it to handleMessage to choose replace
        // or append.
        pagenum++;
        getCollectionMessage(limit, pagenum);
    }

    @Override
    protected void handleMessage(Message msg) {
        super.handleMessage(msg);
        // A null obj comes from failed or non-200 replies; it adds nothing but still reaches the
        // view, so the spinner stops or the footer is updated.
        List<CollectBean> courseBeanListTemp = (List<CollectBean>) msg.obj;
        // msg.arg1 is the page the reply's request asked for.
        if (msg.arg1 == 1) {
            // For example, a failed page 1 clears the list and the view shows it as empty, while a
            // failed page 3 keeps pages 1 and 2.
            collectionList.clear();
            if (courseBeanListTemp != null)collectionList.addAll(courseBeanListTemp);
            mView.refreshCollectionList(collectionList);
        } else {
            if (courseBeanListTemp != null)collectionList.addAll(courseBeanListTemp);
            mView.loadMoreCollectionList(collectionList);
        }
    }

    /**
     * The limit and pagenum parameters shadow the fields, so the callbacks below capture this
     * request's values, not whatever the fields hold when the reply arrives.
     */
    public void getCollectionMessage(int limit, int pagenum) {
        HashMap<String, String> param = new HashMap<>();
        param.put("pageSize", String.valueOf(limit));
        param.put("pageNum", String.valueOf(pagenum));
        sendMessage(platform.getApiHost() + "/japi/series/collectList", param, "2", new OnNetResultCallback() {
            @Override
            public void onSuccess(Object result) {
                try {
                    JSONObject jsonObject = new JSONObject((String) result);
                    // A 200 reply is parsed from data.list. A 401 logs out. Any other code posts
                    // a null page.
                    if (jsonObject.optInt("code") == 200) {
                        // Expects data and data.list to be present in a 200 reply; Gson maps each
                        // array element to a CollectBean.
                        JSONArray jsonArray = jsonObject.optJSONObject("data").optJSONArray("list");
                        Gson gson = new Gson();
                        List<CollectBean> courseBeanListTemp = gson.fromJson(jsonArray.toString(), new TypeToken<List<CollectBean>>() {
                        }.getType());
                        Message msg = Message.obtain();
                        msg.obj = courseBeanListTemp;
                        msg.arg1 = pagenum;
                        getHandler().sendMessage(msg);
                    } else if (jsonObject.optInt("code") == 401) {
                        // No message is posted here, so the view gets no update for this request.
                        exitLogin();
                    } else {
                        getHandler().sendMessage(getHandler().obtainMessage(0, pagenum, 0, null));
                    }

                } catch (JSONException e) {
                    e.printStackTrace();
                    // Malformed JSON is treated like an error code and posts a null page.
                    getHandler().sendMessage(getHandler().obtainMessage(0, pagenum, 0, null));
                }
            }

            @Override
            public void onFail(int errorCode, String result) {
                ToastLog("获取失败");
                // A transport failure shows a toast and also posts a null page for the requested
                // page.
                getHandler().sendMessage(getHandler().obtainMessage(0, pagenum, 0, null));
            }

            @Override
            public void sending(int total, int current) {
            }
        });
    }

    /**
     * Both buttons are registered again on every call, so the submit listener uses the latest
     * swipe's index rather than the one from when the dialog was first built.
     */
    public void showChooseDialog(int index) {
        if (customPromptDialog == null)
            customPromptDialog = new CustomPromptDialog(getContext(), 1);
        customPromptDialog.setTitle("温馨提示");
        customPromptDialog.setMessage("您确定要删除吗?");
        customPromptDialog.setCancleButton("取消", new CustomPromptDialog.IButtonOnClickLister() {
            @Override
            public void onClickLister() {
                customPromptDialog.dismiss();
            }
        });
        customPromptDialog.setSubmitButton("删除", new CustomPromptDialog.IButtonOnClickLister() {
            @Override
            public void onClickLister() {
                customPromptDialog.dismiss();
                // The row is read from the accumulated list only on confirm, using the index that
                // came from the swipe menu's adapterPosition.
                CollectBean collectBean = collectionList.get(index);
                unCollection(collectBean.getObjId(), collectBean.getType());
            }
        });
        customPromptDialog.show();
    }

    public void unCollection(int objId, String type) {
        NetMessage netMessage = new NetMessage(platform.getApiHost() + "/japi/series/cancelCollect");
        try {
            netMessage.append("objId", String.valueOf(objId));
            // Only type 3 is sent as series; types 1, 2 and any other value are sent as course.
            if ("3".equals(type)) {
                netMessage.append("type", "series");
            } else {
                netMessage.append("type", "course");
            }
            sendPostMessage(netMessage, true, new OnNetResultCallback() {
                @Override
                public void onSuccess(Object result) {
                    LogUtils.e(TAG, "onSuccess : " + result);
                    try {
                        JSONObject jsonObject = new JSONObject((String) result);
                        LogUtils.e(TAG, " sendOrderMessage message ::: " + jsonObject.optString("message"));
                        if (jsonObject.optInt("code") == 200) {
                            String message = jsonObject.optString("message");
                            ToastLog(message);
                            // After a successful cancel, the list is reloaded from page 1 rather
                            // than having the row removed locally, so paging and the view's
                            // loadedCount restart together.
                            refreshCollectionData();
                        } else if (jsonObject.optInt("code") == 401) {
                            exitLogin();
                        } else if (jsonObject.optInt("code") == 405) {
                            Log.e(TAG, "onSuccess: " + jsonObject.optString("message"));
                            // Code 405 shows the server's message; any other code is ignored
                            // without feedback.
                            ToastLog(jsonObject.optString("message"));
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }

                @Override
                public void onFail(int errorCode, String result) {
                    ToastLog("取消失败");
                }

                @Override
                public void sending(int total, int current) {
                }
            });

        } catch (JSONException e) {
            // Reached if adding a parameter fails; the request is then not sent.
            e.printStackTrace();
        }
    }
}
