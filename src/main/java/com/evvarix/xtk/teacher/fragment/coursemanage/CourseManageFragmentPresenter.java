/*
 * Presenter for a teacher's course-management screen. It fetches paged lists of live courses,
 * recorded courses, appointments and series, plus a student count, and passes the results to the
 * view. Each network callback parses the JSON reply, stores the parsed page in a field and posts a
 * numbered message to the handler. handleMessage then tells the view which list changed, opens a
 * room screen, or reloads a list. Edit, delete and re-record actions go through one shared prompt
 * dialog whose buttons index into the accumulated live and recorded lists. In every request, a
 * reply code of 401 calls exitLogin.
 */
package com.evvarix.xtk.teacher.fragment.coursemanage;

import android.content.Intent;
import android.os.Bundle;
import android.os.Message;

import com.belvelio.library.net.NetMessage;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.evvarix.xtk.XtlApplication;
import com.evvarix.xtk.common.ControlPresenter;
import com.evvarix.xtk.live.roomclass.RoomClssView;
import com.evvarix.xtk.recordingclass.RecRecRoomClssView;
import com.evvarix.xtk.student.bean.SeriesBean;
import com.evvarix.xtk.teacher.Bean.AppointmentBean;
import com.evvarix.xtk.teacher.Bean.BaseCourseBean;
import com.evvarix.xtk.teacher.Bean.ClassBean;
import com.evvarix.xtk.teacher.Bean.RecBean;
import com.evvarix.xtk.teacher.Bean.UserBean;
import com.evvarix.xtk.teacher.createrecclass.CreateRecClassView;
import com.evvarix.xtk.teacher.creatliveclass.CreatLiveClassView;
import com.evvarix.xtk.util.LogUtils;
import com.evvarix.xtk.util.PreferencesUtils;
import com.evvarix.xtk.util.custom.CustomPromptDialog;
import com.evvarix.xtk.util.custom.LoadingDataDialog;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class CourseManageFragmentPresenter extends ControlPresenter<ICourseManageFragmentView>{

	
	/**
	 * Starts true and is set false in onCreate. onResume refreshes user info and tab selection
	 * only once it is false.
	 */
	private boolean isStartEnter = true;
	
	
	/**
	 * Holds only the latest live page from the last successful fetch and is handed out by
	 * getData(1). Unlike loadedCbList, it is replaced on each fetch rather than appended to.
	 */
	private List<ClassBean> cbList;
	/**
	 * Holds only the latest recorded-course page and is handed out by getDataRec(2). It is
	 * replaced on each fetch.
	 */
	private List<RecBean> recList;
	// Every page shown so far, in the order the view lists them; dialogs index into these.
	private List<ClassBean> loadedCbList = new ArrayList<>();
	private List<RecBean> loadedRecList = new ArrayList<>();
	/**
	 * Holds only the latest appointment page. No accumulated copy is kept for appointments.
	 */
	private List<AppointmentBean> appoList;
	private List<BaseCourseBean>  list;
	private List<SeriesBean> seriesList;
	private CustomPromptDialog mCustomPromptDialog;
	private LoadingDataDialog mLoadingDialog;
	/**
	 * Set just before the re-record dialog's buttons are built, so their labels follow recStatus.
	 */
	private String leftTitle, rightTitle;
	/**
	 * Read from preferences each time the re-record dialog opens. The button listeners read this
	 * field at click time, so it also decides what the left button does.
	 */
	private int recStatus;
	
	private UserBean userInfo;
	
	/**
	 * Stored by sendLiveUserSig so that handler message 4 can put these values into the room
	 * intent after the signature request returns.
	 */
	private int roomId;
	private String cid;
	private int status;
	
	/**
	 * Each list has its own page number, starting at 1. A fetch with type 1 advances it, any other
	 * type resets it to 1, and a failed type 1 fetch steps it back.
	 */
	int livePage = 1;
	
	int recPage = 1;
	
	int appPage = 1;
	
	int seriesPage = 1;
	
	public CourseManageFragmentPresenter(ICourseManageFragmentView mView) {
		super(mView);
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		list = new ArrayList<>();
		isStartEnter = false;
		// User info must be loaded before the series request, because that request reads the uid
		// from it.
		userInfo = XtlApplication.from().getmUserInfoDao().queryUserInfo();
		mView.setUserInfo(userInfo);
		// The handler must exist before the four fetches below, since every callback posts to it.
		initHandler();
		// Type 0 resets each page counter and loads the first page of every list.
		sendLiveCourseMessage(0);
		sendTeacherRecClassMessage(0);
		sendTeacherAppClassMessage(0);
		sendTeacherSeriesClassMessage(0);
		// The dialogs are created here. showChooseDialog does nothing while mCustomPromptDialog is
		// null, and sendLiveUserSig calls show on mLoadingDialog directly.
		mCustomPromptDialog = new CustomPromptDialog(getContext(), 1);
		mLoadingDialog= new LoadingDataDialog(getContext(), 0);
	}

	/**
	 * type 1 means a live course and indexes loadedCbList; any other type indexes loadedRecList.
	 * The index is read when the button is clicked, so it must still match the list the view shows.
	 */
	public void showChooseDialog(final boolean isDel, final int index, final int type){
		if (mCustomPromptDialog != null) {
			mCustomPromptDialog.setTitle("温馨提示");
			if (isDel) {
				mCustomPromptDialog.setMessage("确认要删除吗？");
			}else{
				mCustomPromptDialog.setMessage("确认要修改该课程吗？");
			}
			mCustomPromptDialog.setCancleButton("取消", new CustomPromptDialog.IButtonOnClickLister() {
				@Override
				public void onClickLister() {
					mCustomPromptDialog.dismiss();
				}
			});
			mCustomPromptDialog.setSubmitButton("确定", new CustomPromptDialog.IButtonOnClickLister() {
				@Override
				public void onClickLister() {
					mCustomPromptDialog.dismiss();
					if (!isDel) {
						// Editing a live course uses request code 11. onActivityResult maps that
						// code to a reload of the live list.
						if (type == 1) {
							Intent petIntent = new Intent(getContext(), CreatLiveClassView.class);
							Bundle bd = new Bundle();
							bd.putInt("course_id", loadedCbList.get(index).getId());
							petIntent.putExtra("data", bd);
							startActivityForResult(petIntent, 11);
						}else{
							Intent petIntent = new Intent(getContext(), CreateRecClassView.class);
							Bundle bd = new Bundle();
							bd.putInt("course_id", loadedRecList.get(index).getId());
							petIntent.putExtra("data", bd);
							startActivityForResult(petIntent, 12);
						}
					}else{
						// Type 1 deletes through the live endpoint and any other type through the
						// recorded one. The id is read at click time, so the list must not have
						// been replaced since the dialog opened.
						if (type == 1) {
							sendDelCourseMessage(loadedCbList.get(index).getId(), 1);
						}else{
							sendDelCourseMessage(loadedRecList.get(index).getId(), 2);
						}
					}
				}
			});
			mCustomPromptDialog.show();
		}
	}
	
	public void showChooseDialog(final int adapterPosition ){    // 重录：recStatus 非 0 时提示继续录制
		// Read fresh each time, so the dialog reflects the latest disconnect state saved in
		// preferences.
		recStatus = PreferencesUtils.getInt(getContext(), "recStatus", 0);
		if (mCustomPromptDialog != null) {
			mCustomPromptDialog.setTitle("温馨提示");
			if(recStatus == 0){
				mCustomPromptDialog.setMessage("确认要重录该课程吗？");
				leftTitle = "取消";
				rightTitle = "确定";
			}else{
				mCustomPromptDialog.setMessage("您刚才与直播间断开，是否继续录制？");
				leftTitle = "继续";
				rightTitle = "重录";
			}
			mCustomPromptDialog.setCancleButton(leftTitle, new CustomPromptDialog.IButtonOnClickLister() {
				@Override
				public void onClickLister() {
					mCustomPromptDialog.dismiss();
					// When recStatus is 0, the left button only dismisses. Otherwise it reopens
					// the recording room for the same course without a new request.
					if (recStatus != 0) {
						Intent intent = new Intent(getContext(), RecRecRoomClssView.class);
						Bundle bundle = new Bundle();
						bundle.putString("cid", String.valueOf(loadedRecList.get(adapterPosition).getId()));
						// The room is stored as a string on the bean and is parsed to an int for
						// the roomId extra.
						bundle.putInt("roomId", Integer.parseInt(loadedRecList.get(adapterPosition).getRoom()));
						intent.putExtra("data", bundle);
						getContext().startActivity(intent);					
					}
				}
			});
			mCustomPromptDialog.setSubmitButton(rightTitle, new CustomPromptDialog.IButtonOnClickLister() {
				@Override
				public void onClickLister() {
					mCustomPromptDialog.dismiss();
					// The flag is cleared before the restart request. A later dialog therefore
					// asks the plain re-record question even if this request fails.
					PreferencesUtils.putInt(getContext(), "recStatus", 0);
					sendRecRecordingMessage(adapterPosition);				
				}
			});
			mCustomPromptDialog.show();
		}
	}

	/**
	 * Posts the room of the recorded course at adapterPosition to restart recording. On code 200
	 * it opens RecRecRoomClssView with the course id and room. Any other code except 401, and any
	 * network failure, shows a failure toast.
	 */
	public void sendRecRecordingMessage(final int adapterPosition) {
		NetMessage ms = new NetMessage(platform.getApiHost()+"/api/screencap/re");
		try {
			// append can throw JSONException. That case is caught below, and then no request is
			// sent.
			ms.append("room", loadedRecList.get(adapterPosition).getRoom());
			sendPostMessage(ms, true, new OnNetResultCallback() {

				@Override
				public void onSuccess(Object result) {
					LogUtils.e(TAG, "onSuccess RecRecording result :: " + result);
					try {
						JSONObject json = new JSONObject((String)result);
						LogUtils.e(TAG, "sendTeacherLiveListMessage message ::: " + json.optString("message"));
						if (json.optInt("code") == 200) {
							ToastLog("重新录制开始成功");
							Intent intent = new Intent(getContext(), RecRecRoomClssView.class);
							Bundle bundle = new Bundle();
							bundle.putString("cid", String.valueOf(loadedRecList.get(adapterPosition).getId()));
							bundle.putInt("roomId", Integer.parseInt(loadedRecList.get(adapterPosition).getRoom()));
							intent.putExtra("data", bundle);
							getContext().startActivity(intent);
						}else if (json.optInt("code") == 401) {
							exitLogin();
						}else{
							ToastLog("重新录制开始失败");
						}
					} catch (JSONException e) {
						e.printStackTrace();
					}
				}

				@Override
				public void onFail(int errorCode, String result) {
					LogUtils.e(TAG, "errorCode  " + errorCode + " result : " + result);
					ToastLog("重新录制开始失败");
				}

				@Override
				public void sending(int total, int current) {
					
				}
			});
		} catch (JSONException e) {
			e.printStackTrace();
		}		
	}

	/**
	 * Returns cbList when course is 1; otherwise it returns a new empty list. cbList is the last
	 * fetched live page and is null until a page has been parsed. The clear call acts on the fresh
	 * local list, not on cbList.
	 */
	public List<ClassBean> getData(int course){
		List<ClassBean> list = new ArrayList<ClassBean>();
		switch (course) {
			case 1:
				list.clear();
				list = cbList;
				break;
	
			default:
				break;
		}
		return list;
	}
	
	/**
	 * Same pattern as getData, keyed on course 2 and returning recList.
	 */
	public List<RecBean> getDataRec(int course){
		List<RecBean> list = new ArrayList<RecBean>();
		switch (course) {
			case 2:
				list.clear();
				list = recList;
				break;
	
			default:
				break;
		}
		return list;
	}
	
	/**
	 * Same pattern, keyed on course 0 and returning appoList.
	 */
	public List<AppointmentBean> getDataApp(int course){
		List<AppointmentBean> list = new ArrayList<AppointmentBean>();
		switch (course) {
			case 0:
				list.clear();
				list = appoList;
				break;
	
			default:
				break;
		}
		return list;
	}
	
	/**
	 * Same pattern, keyed on course 3 and returning seriesList.
	 */
	public List<SeriesBean> getDataSeries(int course){
		List<SeriesBean> list = new ArrayList<SeriesBean>();
		switch (course) {
			case 3:
				list.clear();
				list = seriesList;
				break;
	
			default:
				break;
		}
		return list;
	}
	
	@Override
	public void onResume() {
		super.onResume();
		String tabId = XtlApplication.from().getTabId();
		LogUtils.e(TAG, " onResume ::::: " + tabId );
		// Refreshes only when the course-management tab is current and onCreate has already run.
		// selectTab receives the application's messageType.
		if (tabId.equals("课程管理") && !isStartEnter) {
			userInfo = XtlApplication.from().getmUserInfoDao().queryUserInfo();
			mView.setUserInfo(userInfo);
			mView.selectTab(XtlApplication.from().messageType);
		}
	}
	
	/**
	 * Loads a live-course page. For example, if livePage is 2 and type is 1, it becomes 3. If that
	 * call fails, livePage goes back to 2, so the next load-more asks for page 3 again.
	 */
	public void sendLiveCourseMessage(final int type) {
		if (type == 1) {
			livePage ++;
		}else{
			livePage = 1;
		}
		HashMap<String, String> param = new HashMap<>();
		param.put("page", String.valueOf(livePage));
		sendMessage(platform.getApiHost()+"/api/course/livelist", param , "2", new OnNetResultCallback() {

			@Override
			public void onSuccess(Object result) {
				LogUtils.e(TAG, "onSuccess live result :: " + result);
				try {
					JSONObject json = new JSONObject((String)result);
					LogUtils.e(TAG, "sendTeacherLiveListMessage message ::: " + json.optString("message"));
					if (json.optInt("code") == 200) {
						
						JSONArray array = json.optJSONObject("data").optJSONArray("list");
						Gson gson = new Gson();
						// The reply's data.list array is converted back to a string so Gson can
						// map it to ClassBean objects.
						cbList = gson.fromJson(array.toString(), new TypeToken<List<ClassBean>>() {}.getType());
						// Any type but 1 starts a new accumulated list; type 1 appends. So after
						// pages 1 and 2, positions 0 to n-1 are page 1's items and page 2's items
						// follow.
						if (type != 1) { loadedCbList = new ArrayList<>(); }
						loadedCbList.addAll(cbList);
						// Message 2 carries the type as its obj. handleMessage unboxes it for
						// setData.
						getHandler().sendMessage(getHandler().obtainMessage(2, type));
					}else if (json.optInt("code") == 401) {
						exitLogin();
					}else{					
						// A non-200, non-401 reply undoes the page increment but still notifies
						// the view with the same type.
						if (type == 1) { livePage--; }
						getHandler().sendMessage(getHandler().obtainMessage(2, type));
					}
				} catch (JSONException e) {
					e.printStackTrace();
					if (type == 1) { livePage--; }
					getHandler().sendMessage(getHandler().obtainMessage(2, type));
				}
			}

			@Override
			public void onFail(int errorCode, String result) {
				// On a network failure, the page step is undone, the view is notified, and a
				// failure toast is shown.
				if (type == 1) { livePage--; }
				getHandler().sendMessage(getHandler().obtainMessage(2, type));
				ToastLog("获取失败");
			}

			@Override
			public void sending(int total, int current) {
				
			}
		});
	}
	
	/**
	 * Recorded-course counterpart of sendLiveCourseMessage. It uses recPage, fills recList and
	 * loadedRecList, and reports through message 3.
	 */
	public void sendTeacherRecClassMessage(final int type) {
		if (type == 1) {
			recPage ++;
		}else{
			recPage = 1;
		}
		HashMap<String, String> param = new HashMap<>();
		param.put("page", String.valueOf(recPage));
		sendMessage(platform.getApiHost()+"/api/course/lubolist", param , "2", new OnNetResultCallback() {

			@Override
			public void onSuccess(Object result) {
				LogUtils.e(TAG, "onSuccess rec result :: " + result);
				try {
					JSONObject json = new JSONObject((String)result);
					LogUtils.e(TAG, "sendTeacherLiveListMessage message ::: " + json.optString("message"));
					if (json.optInt("code") == 200) {
						JSONArray array = json.optJSONObject("data").optJSONArray("list");
						Gson gson = new Gson();
						recList = gson.fromJson(array.toString(), new TypeToken<List<RecBean>>() {}.getType());
						// A refresh replaces the accumulated recorded list, while type 1 appends,
						// keeping positions aligned with the view for the re-record and delete
						// dialogs.
						if (type != 1) { loadedRecList = new ArrayList<>(); }
						loadedRecList.addAll(recList);
						getHandler().sendMessage(getHandler().obtainMessage(3, type));
					}else if (json.optInt("code") == 401) {
						exitLogin();
					}else{
						if (type == 1) { recPage--; }
						getHandler().sendMessage(getHandler().obtainMessage(3, type));
					}
				} catch (JSONException e) {
					e.printStackTrace();
					if (type == 1) { recPage--; }
					getHandler().sendMessage(getHandler().obtainMessage(3, type));
				}
			}

			@Override
			public void onFail(int errorCode, String result) {
				if (type == 1) { recPage--; }
				getHandler().sendMessage(getHandler().obtainMessage(3, type));
				ToastLog("获取失败");
			}

			@Override
			public void sending(int total, int current) {
				
			}
		});
	}
	
	/**
	 * Appointment counterpart. It uses appPage and reports through message 6. Each page replaces
	 * appoList, with nothing accumulated.
	 */
	public void sendTeacherAppClassMessage(final int type) {
		if (type == 1) {
			appPage ++;
		}else{
			appPage = 1;
		}
		HashMap<String, String> param = new HashMap<>();
		param.put("page", String.valueOf(appPage));
		sendMessage(platform.getApiHost()+"/api/course/ordered", param , "2", new OnNetResultCallback() {

			@Override
			public void onSuccess(Object result) {
				LogUtils.e(TAG, "onSuccess app result :: " + result);
				try {
					JSONObject json = new JSONObject((String)result);
					LogUtils.e(TAG, "sendTeacherAppClassMessage message ::: " + json.optString("message"));
					if (json.optInt("code") == 200) {
						JSONArray array = json.optJSONObject("data").optJSONArray("list");
						Gson gson = new Gson();
						appoList = gson.fromJson(array.toString(), new TypeToken<List<AppointmentBean>>() {}.getType());
						getHandler().sendMessage(getHandler().obtainMessage(6, type));
					}else if (json.optInt("code") == 401) {
						exitLogin();
					}else{
						if (type == 1) { appPage--; }
						getHandler().sendMessage(getHandler().obtainMessage(6, type));
					}
				} catch (JSONException e) {
					e.printStackTrace();
					if (type == 1) { appPage--; }
					getHandler().sendMessage(getHandler().obtainMessage(6, type));
				}
			}

			@Override
			public void onFail(int errorCode, String result) {
				if (type == 1) { appPage--; }
				getHandler().sendMessage(getHandler().obtainMessage(6, type));
				ToastLog("获取失败");
			}

			@Override
			public void sending(int total, int current) {
				
			}
		});
	}
	
	/**
	 * Deletes one course. Type 1 targets the live endpoint and type 2 the recorded one. On success
	 * it posts message 1 or 5, which refetches page 1 of that list and rebuilds its accumulated
	 * list.
	 */
	public void sendDelCourseMessage( int course_id, final int type){
		HashMap<String, String> param = new HashMap<>();
		param.put("course_id", String.valueOf(course_id));
		String url = "";
		if (type == 1) {
			url = platform.getApiHost()+"/api/course/dellive";
		}else if (type == 2) {
			url = platform.getApiHost()+"/api/course/dellubo";
		}
		sendMessage(url, param , "2", new OnNetResultCallback() {

			@Override
			public void onSuccess(Object result) {
				LogUtils.e(TAG, "onSuccess del result :: " + result);
				try {
					JSONObject json = new JSONObject((String)result);
					LogUtils.e(TAG, "sendTeacherLiveListMessage message ::: " + json.optString("message"));
					if (json.optInt("code") == 200) {
						if (type == 1) {
							getHandler().sendEmptyMessage(1);
						}else if (type == 2) {
							getHandler().sendEmptyMessage(5);
						}											
					}else if (json.optInt("code") == 401) {
						exitLogin();
					}
				} catch (JSONException e) {
					e.printStackTrace();
				}
			}

			// A network failure here is not reported to the user or the view.
			@Override
			public void onFail(int errorCode, String result) {
				
			}

			@Override
			public void sending(int total, int current) {
				
			}
		});
	}


	/**
	 * Requests a signature for the course before it enters the live room. The loading dialog is
	 * dismissed in both callbacks. On code 200, the id, sign and room_id values are saved to
	 * preferences, then message 4 opens RoomClssView using the fields stored here. Other codes
	 * toast the server message.
	 */
	public void sendLiveUserSig(String cid, int roomId, int status) {
		mLoadingDialog.show();
		this.cid = cid;
		this.roomId = roomId;
		this.status = status;
		HashMap<String, String> param = new HashMap<>();
		param.put("cid",cid);
		sendMessage(platform.getApiHost()+"/api/opensign", param , "2", new OnNetResultCallback() {

			@Override
			public void onSuccess(Object result) {
				LogUtils.e(TAG, "onSuccess : " + result);
				mLoadingDialog.dismiss();
				try {
					JSONObject json = new JSONObject((String)result);
					LogUtils.e(TAG, " sendLiveUserSig message ::: " + json.optString("message"));
					if (json.optInt("code") == 200) {
						LogUtils.e(TAG, " message ::: " + json.optString("message"));
						JSONObject dataJson = json.optJSONObject("data");
						PreferencesUtils.putString(getContext(), "userId", dataJson.optString("id"));
						PreferencesUtils.putString(getContext(), "userSig", dataJson.optString("sign"));
						PreferencesUtils.putInt(getContext(), "room_id", dataJson.optInt("room_id"));
						getHandler().sendEmptyMessage(4);
					}else if (json.optInt("code") == 401) {
						exitLogin();
					}else{
						ToastLog(json.optString("message"));
					}
				} catch (JSONException e) {
					e.printStackTrace();
				}
			}

			@Override
			public void onFail(int errorCode, String result) {
				LogUtils.e(TAG, "onFail : " + result);
				mLoadingDialog.dismiss();
				ToastLog("进入失败，请重试");
			}

			@Override
			public void sending(int total, int current) {
				
			}
		});
	}
	
	@Override
	protected void handleMessage(Message msg) {
		super.handleMessage(msg);
		// Message codes: 1 and 5 reload page 1 of the live and recorded lists; 2, 3, 6 and 7 pass
		// a fetch type to the view; 4 opens the live room; 8 passes the student count.
		switch (msg.what) {
		case 1:
			sendLiveCourseMessage(0);
			break;
		case 2:		
			mView.setData((Integer)msg.obj);
			break;
		case 3:	
			mView.setDataRec((Integer)msg.obj);
			break;
		case 4:
			Intent intent = new Intent(getContext(),RoomClssView.class);
			Bundle bundle = new Bundle();
			bundle.putString("cid", cid);
			bundle.putInt("roomId", roomId);
			bundle.putInt("status", status);
			// The teacher uid comes from preferences, not from userInfo.
			bundle.putInt("teacherUid", PreferencesUtils.getInt(getContext(), "uid"));
			intent.putExtra("data", bundle);
			getContext().startActivity(intent);
			break;
		case 5:
			sendTeacherRecClassMessage(0);
			break;
		case 6:			
			mView.setDataApp((Integer)msg.obj);
			break;
		case 7:
			mView.setDataSeries((Integer)msg.obj);
			break;
		case 8:
			mView.setStudentCount((Integer)msg.obj);
			break;
		default:
			break;
		}

	}

	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		LogUtils.e(TAG, " onActivityResult"); 
		// resultCode is ignored. Returning from the live editor (11) or the recorded editor (12)
		// always reloads page 1 of that list through the handler.
		switch (requestCode) {
		case 11:
			getHandler().sendEmptyMessage(1);
			break;
		case 12:
			getHandler().sendEmptyMessage(5);
			break;
		default:
			break;
		}
	}
	
/**
 * Series counterpart with different parameters: pageNum, a fixed pageSize of 20 and teacherId from
 * userInfo. userInfo must therefore already be loaded, as onCreate does. It reports through
 * message 7, and seriesList holds only the latest page.
 */
public void sendTeacherSeriesClassMessage(final int type) {
		if (type == 1) {
			seriesPage ++;
		}else{
			seriesPage = 1;
		}
		HashMap<String, String> param = new HashMap<>();
		param.put("pageNum", String.valueOf(seriesPage));
		param.put("teacherId", String.valueOf(userInfo.getUid()));
		param.put("pageSize", String.valueOf(20));
		sendMessage(platform.getApiHost()+"/japi/series/teacherSeriesList", param , "2", new OnNetResultCallback() {

			@Override
			public void onSuccess(Object result) {
				LogUtils.e(TAG, "onSuccess rec result :: " + result);
				try {
					JSONObject json = new JSONObject((String)result);
					LogUtils.e(TAG, "sendTeacherLiveListMessage message ::: " + json.optString("message"));
					if (json.optInt("code") == 200) {
						JSONArray array = json.optJSONObject("data").optJSONArray("list");
						Gson gson = new Gson();
						seriesList = gson.fromJson(array.toString(), new TypeToken<List<SeriesBean>>() {}.getType());
						getHandler().sendMessage(getHandler().obtainMessage(7, type));
					}else if (json.optInt("code") == 401) {
						exitLogin();
					}else{
						if (type == 1) { seriesPage--; }
						getHandler().sendMessage(getHandler().obtainMessage(7, type));
					}
				} catch (JSONException e) {
					e.printStackTrace();
					if (type == 1) { seriesPage--; }
					getHandler().sendMessage(getHandler().obtainMessage(7, type));
				}
			}

			@Override
			public void onFail(int errorCode, String result) {
				if (type == 1) { seriesPage--; }
				getHandler().sendMessage(getHandler().obtainMessage(7, type));
				ToastLog("获取失败");
			}

			@Override
			public void sending(int total, int current) {
				
			}
		});
	}

/**
 * Sends the request with no parameters. On code 200, the integer in data travels as message 8's
 * obj to setStudentCount. Other codes toast the server message, and a network failure toasts a
 * generic error.
 */
public void sendStudentCount() {
	sendMessage(platform.getApiHost() + "/japi/user/myStudentCount", null, "2", new OnNetResultCallback() {
		

		@Override
		public void onSuccess(Object result) {
			LogUtils.e(TAG, "onSuccess live result :: " + result);
			try {
				JSONObject json = new JSONObject((String)result);
				LogUtils.e(TAG, "sendTeacherLiveListMessage message ::: " + json.optString("message"));
				if (json.optInt("code") == 200) {		
					getHandler().sendMessage(getHandler().obtainMessage(8, json.optInt("data")));
				}else if (json.optInt("code") == 401) {
					exitLogin();
				}else{					
					ToastLog(json.optString("message"));
				}
			} catch (JSONException e) {
				e.printStackTrace();
			}
		}

		@Override
		public void onFail(int errorCode, String result) {
			ToastLog("获取失败");
		}

		@Override
		public void sending(int total, int current) {
			
		}
	});
}

}
