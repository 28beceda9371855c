/*
 * Singleton that ties IM messaging to a TRTC video room. init creates the TRTC cloud and the
 * whiteboard controller and hooks up the IM status listener. login stores the user id and
 * signature, and joinClassroom uses them to join the IM group and then the video room under the
 * same class id. The join callback waits in enterRoomCallback until the TRTC listener answers it.
 * While a classroom is joined, groupId steers incoming messages and is the default target for
 * outgoing ones. Three listener lists fan events out to the screens.
 */
package com.evvarix.xtk.live.core;

import android.content.Context;

import com.tencent.imsdk.TIMCallBack;
import com.tencent.imsdk.TIMConversationType;
import com.tencent.imsdk.TIMCustomElem;
import com.tencent.imsdk.TIMElem;
import com.tencent.imsdk.TIMElemType;
import com.tencent.imsdk.TIMGroupManager;
import com.tencent.imsdk.TIMManager;
import com.tencent.imsdk.TIMMessage;
import com.tencent.imsdk.TIMMessageListener;
import com.tencent.imsdk.TIMTextElem;
import com.tencent.imsdk.TIMUserConfig;
import com.tencent.imsdk.TIMUserStatusListener;
import com.tencent.imsdk.TIMValueCallBack;
import com.tencent.teduboard.TEduBoardController;
import com.tencent.trtc.TRTCCloud;
import com.tencent.trtc.TRTCCloudDef;
import com.tencent.trtc.TRTCCloudListener;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * 互动课堂管理: one per process. It signs the user in to IM, and joining a classroom joins the
 * classroom's IM group and its TRTC video room under the same id. Group messages and room events
 * reach the registered listeners; the whiteboard controller and the TRTC cloud are handed to the
 * screen, which sets them up itself.
 */
public class TICManager {
    /**
     * Module names go first in TICCallback.onError and tell the caller which SDK, or which local
     * check, failed.
     */
    private static final String MODULE_IM = "IM";
    private static final String MODULE_TRTC = "TRTC";
    private static final String MODULE_TIC = "TIC";
    /**
     * Error code for a call that needs a login or a classroom that is not there.
     */
    public static final int ERR_INVALID_STATE = -1;

    /**
     * Created lazily by getInstance and never reset, so it lives as long as the process.
     */
    private static TICManager instance;

    /**
     * Kept from init for building the TRTC enter-room parameters.
     */
    private int sdkAppId;
    /**
     * Null before init and after unInit. joinClassroom and quitClassroom use it directly, so init
     * has to come first.
     */
    private TRTCCloud mTrtcCloud;
    private TEduBoardController mBoard;
    /**
     * userId and userSig are set only by a successful login and cleared by logout. joinClassroom
     * reads a null userId as not logged in, and passes both values into the room parameters.
     */
    private String userId;
    private String userSig;
    /**
     * The IM group of the joined classroom; null outside a classroom.
     */
    private String groupId;
    /**
     * The pending join's callback, stored just before enterRoom. The first onEnterRoom or onError
     * takes it and sets it to null, so each join is answered at most once.
     */
    private TICCallback enterRoomCallback;
    /**
     * Handed back to the join callback when the room is entered.
     */
    private TICClassroomOption enterRoomOption;

    /**
     * Each list holds a listener at most once. Dispatch loops over a copy, so a listener may add
     * or remove listeners while it is being called.
     */
    private final List<TICIMStatusListener> statusListeners = new ArrayList<>();
    private final List<TICMessageListener> messageListeners = new ArrayList<>();
    private final List<TICEventListener> eventListeners = new ArrayList<>();

    /**
     * synchronized makes concurrent first calls create a single instance.
     */
    public static synchronized TICManager getInstance() {
        if (instance == null) {
            instance = new TICManager();
        }
        return instance;
    }

    /**
     * appId is the SDKAppID of the Tencent Cloud account.
     */
    public void init(Context context, int appId) {
        sdkAppId = appId;
        mTrtcCloud = TRTCCloud.sharedInstance(context);
        // Routing the shared TRTC instance's events here is what lets them reach the event
        // listeners and the pending join.
        mTrtcCloud.setListener(mTrtcListener);
        mBoard = new TEduBoardController(context.getApplicationContext());
        TIMUserConfig userConfig = new TIMUserConfig();
        userConfig.setUserStatusListener(mTimStatusListener);
        // The status listener is registered before any login, so forced-offline and
        // expired-signature events reach statusListeners.
        TIMManager.getInstance().setUserConfig(userConfig);
    }

    /**
     * Releases the whiteboard and the TRTC instance; the IM config and the listener lists stay.
     * The null checks turn a second call into a no-op, and a later join needs init again.
     */
    public void unInit() {
        if (mBoard != null) {
            mBoard.uninit();
            mBoard = null;
        }
        if (mTrtcCloud != null) {
            // The listener is detached before the shared instance is destroyed, so this manager
            // gets no callbacks from an instance that is being torn down.
            mTrtcCloud.setListener(null);
            TRTCCloud.destroySharedInstance();
            mTrtcCloud = null;
        }
    }

    public TEduBoardController getBoard() {
        return mBoard;
    }

    public TRTCCloud getTRTCClound() {
        return mTrtcCloud;
    }

    public void login(final String userId, final String userSig, final TICCallback callback) {
        // Credentials are stored only on success, so a failed login keeps whatever a previous
        // login stored.
        TIMManager.getInstance().login(userId, userSig, new TIMCallBack() {
            @Override
            public void onError(int code, String desc) {
                callback.onError(MODULE_IM, code, desc);
            }

            @Override
            public void onSuccess() {
                TICManager.this.userId = userId;
                TICManager.this.userSig = userSig;
                callback.onSuccess(userId);
            }
        });
    }

    public void logout(final TICCallback callback) {
        TIMManager.getInstance().logout(new TIMCallBack() {
            @Override
            public void onError(int code, String desc) {
                callback.onError(MODULE_IM, code, desc);
            }

            @Override
            public void onSuccess() {
                // Clearing the credentials makes a later joinClassroom report not logged in.
                // groupId is left unchanged here.
                userId = null;
                userSig = null;
                callback.onSuccess(null);
            }
        });
    }

    /**
     * Joins the classroom's IM group, then its video room; the callback answers once the room is
     * entered.
     */
    public void joinClassroom(final TICClassroomOption option, final TICCallback callback) {
        // Only the login is checked here. The join itself runs asynchronously and answers through
        // the callback later.
        if (userId == null) {
            callback.onError(MODULE_TIC, ERR_INVALID_STATE, "not logged in");
            return;
        }
        // The class id in decimal is also the IM group id: class 1024 joins group "1024" and TRTC
        // room 1024.
        final String group = String.valueOf(option.getClassId());
        TIMGroupManager.getInstance().applyJoinGroup(group, "", new TIMCallBack() {
            @Override
            public void onError(int code, String desc) {
                // After an IM failure no room is entered, and groupId and the pending callback
                // stay unchanged.
                callback.onError(MODULE_IM, code, desc);
            }

            @Override
            public void onSuccess() {
                // groupId and the message listener are set before the room is entered, so
                // classroom messages are routed even if entering the room later fails.
                groupId = group;
                TIMManager.getInstance().addMessageListener(mTimListener);
                // The callback is parked here, not called; mTrtcListener.onEnterRoom or onError
                // answers it.
                enterRoomCallback = callback;
                enterRoomOption = option;
                // Enters the room in the video-call scene with the stored login. The result
                // arrives asynchronously in mTrtcListener.
                mTrtcCloud.enterRoom(new TRTCCloudDef.TRTCParams(sdkAppId, userId, userSig, option.getClassId()),
                        TRTCCloudDef.TRTC_APP_SCENE_VIDEOCALL);
            }
        });
    }

    /**
     * Leaves the video room and the IM group; clearBoard also resets the whiteboard.
     */
    public void quitClassroom(boolean clearBoard, final TICCallback callback) {
        // A null groupId means no group has been joined successfully since the last quit.
        if (groupId == null) {
            callback.onError(MODULE_TIC, ERR_INVALID_STATE, "not in a classroom");
            return;
        }
        // The whiteboard is reset only when the caller asks for it and init has created the
        // controller.
        if (clearBoard && mBoard != null) {
            mBoard.reset();
        }
        // Leaving the room and removing the message listener happen right away, before the IM quit
        // resolves, so classroom messages stop even if quitGroup fails.
        mTrtcCloud.exitRoom();
        TIMManager.getInstance().removeMessageListener(mTimListener);
        final String group = groupId;
        // groupId is cleared before the async quit, so a failed quitGroup still leaves the manager
        // outside the classroom, and a repeat call reports not in a classroom.
        groupId = null;
        TIMGroupManager.getInstance().quitGroup(group, new TIMCallBack() {
            @Override
            public void onError(int code, String desc) {
                callback.onError(MODULE_IM, code, desc);
            }

            @Override
            public void onSuccess() {
                // Success hands back the id of the group that was left.
                callback.onSuccess(group);
            }
        });
    }

    /**
     * An empty groupId sends to the joined classroom's group.
     */
    public void sendGroupTextMessage(String groupId, String text, final TICCallback callback) {
        // A null or empty target falls back to the joined group: "" while in class 1024 sends to
        // "1024". An explicit id can name any group.
        String group = groupId == null || groupId.isEmpty() ? this.groupId : groupId;
        if (group == null) {
            callback.onError(MODULE_TIC, ERR_INVALID_STATE, "not in a classroom");
            return;
        }
        TIMTextElem elem = new TIMTextElem();
        elem.setText(text);
        TIMMessage message = new TIMMessage();
        message.addElement(elem);
        // The message carries a single text element and is sent through the group conversation. On
        // success the sent message goes to the callback.
        TIMManager.getInstance().getConversation(TIMConversationType.Group, group).sendMessage(message,
                new TIMValueCallBack<TIMMessage>() {
                    @Override
                    public void onError(int code, String desc) {
                        callback.onError(MODULE_IM, code, desc);
                    }

                    @Override
                    public void onSuccess(TIMMessage msg) {
                        callback.onSuccess(msg);
                    }
                });
    }

    public void addIMStatusListener(TICIMStatusListener listener) {
        // contains compares with equals, so adding the same listener twice registers it once; the
        // other two add methods work the same way.
        if (!statusListeners.contains(listener)) {
            statusListeners.add(listener);
        }
    }

    public void removeIMStatusListener(TICIMStatusListener listener) {
        // Removing a listener that was never added changes nothing.
        statusListeners.remove(listener);
    }

    public void addIMMessageListener(TICMessageListener listener) {
        if (!messageListeners.contains(listener)) {
            messageListeners.add(listener);
        }
    }

    public void removeIMMessageListener(TICMessageListener listener) {
        messageListeners.remove(listener);
    }

    public void addEventListener(TICEventListener listener) {
        if (!eventListeners.contains(listener)) {
            eventListeners.add(listener);
        }
    }

    public void removeEventListener(TICEventListener listener) {
        eventListeners.remove(listener);
    }

    /**
     * Forwards the IM login's status to the status listeners.
     */
    private final TIMUserStatusListener mTimStatusListener = new TIMUserStatusListener() {
        @Override
        public void onForceOffline() {
            // Iterating over a copy lets a listener unregister itself during the callback without
            // a ConcurrentModificationException.
            for (TICIMStatusListener listener : new ArrayList<>(statusListeners)) {
                listener.onTICForceOffline();
            }
        }

        @Override
        public void onUserSigExpired() {
            for (TICIMStatusListener listener : new ArrayList<>(statusListeners)) {
                listener.onTICUserSigExpired();
            }
        }
    };

    /**
     * Messages of the joined classroom go whole to onTICRecvMessage; those of other groups and
     * one-to-one ones are split into their text and custom elements. The user's own messages are
     * not handed back.
     */
    private final TIMMessageListener mTimListener = new TIMMessageListener() {
        @Override
        public boolean onNewMessages(List<TIMMessage> msgs) {
            for (TIMMessage message : msgs) {
                // Messages this user sent are skipped.
                if (message.isSelf()) {
                    continue;
                }
                boolean group = message.getConversation().getType() == TIMConversationType.Group;
                // One snapshot per message, so listener changes made during dispatch take effect
                // from the next message.
                List<TICMessageListener> listeners = new ArrayList<>(messageListeners);
                // Outside a classroom groupId is null, and equals(null) is false, so every group
                // message then takes the per-element path below.
                if (group && message.getConversation().getPeer().equals(groupId)) {
                    for (TICMessageListener listener : listeners) {
                        listener.onTICRecvMessage(message);
                    }
                    continue;
                }
                // Each element goes to every listener in turn, and only text and custom elements
                // are delivered. A message with one text and one custom element makes two calls
                // per listener.
                for (int i = 0; i < message.getElementCount(); i++) {
                    TIMElem elem = message.getElement(i);
                    for (TICMessageListener listener : listeners) {
                        if (elem.getType() == TIMElemType.Text) {
                            String text = ((TIMTextElem) elem).getText();
                            if (group) {
                                listener.onTICRecvGroupTextMessage(message.getSender(), text);
                            } else {
                                listener.onTICRecvTextMessage(message.getSender(), text);
                            }
                        } else if (elem.getType() == TIMElemType.Custom) {
                            byte[] data = ((TIMCustomElem) elem).getData();
                            if (group) {
                                listener.onTICRecvGroupCustomMessage(message.getSender(), data);
                            } else {
                                listener.onTICRecvCustomMessage(message.getSender(), data);
                            }
                        }
                    }
                }
            }
            return false;
        }
    };

    /**
     * Forwards the video room's events to the event listeners, and answers a pending join.
     */
    private final TRTCCloudListener mTrtcListener = new TRTCCloudListener() {
        @Override
        public void onEnterRoom(long result) {
            // The pending callback is taken and cleared first, so a later enter-room or error
            // event cannot answer the same join again.
            TICCallback callback = enterRoomCallback;
            enterRoomCallback = null;
            if (callback == null) {
                return;
            }
            // A positive result counts as entered. Zero or a negative value is passed on as the
            // error code, so -100 becomes onError("TRTC", -100, "enter room failed").
            if (result > 0) {
                callback.onSuccess(enterRoomOption);
            } else {
                callback.onError(MODULE_TRTC, (int) result, "enter room failed");
            }
        }

        @Override
        public void onError(int errCode, String errMsg, android.os.Bundle extraInfo) {
            // An error while a join is pending fails that join. Errors with no join pending are
            // not forwarded to the event listeners.
            TICCallback callback = enterRoomCallback;
            enterRoomCallback = null;
            if (callback != null) {
                callback.onError(MODULE_TRTC, errCode, errMsg);
            }
        }

        @Override
        public void onRemoteUserEnterRoom(String userId) {
            for (TICEventListener listener : new ArrayList<>(eventListeners)) {
                // Each remote user is wrapped in a one-element list to fit the list-based member
                // callbacks.
                listener.onTICMemberJoin(Collections.singletonList(userId));
            }
        }

        @Override
        public void onRemoteUserLeaveRoom(String userId, int reason) {
            // The leave reason is not passed on.
            for (TICEventListener listener : new ArrayList<>(eventListeners)) {
                listener.onTICMemberQuit(Collections.singletonList(userId));
            }
        }

        @Override
        public void onUserVideoAvailable(String userId, boolean available) {
            for (TICEventListener listener : new ArrayList<>(eventListeners)) {
                listener.onTICUserVideoAvailable(userId, available);
            }
        }

        @Override
        public void onUserSubStreamAvailable(String userId, boolean available) {
            for (TICEventListener listener : new ArrayList<>(eventListeners)) {
                listener.onTICUserSubStreamAvailable(userId, available);
            }
        }

        @Override
        public void onUserAudioAvailable(String userId, boolean available) {
            for (TICEventListener listener : new ArrayList<>(eventListeners)) {
                listener.onTICUserAudioAvailable(userId, available);
            }
        }

        @Override
        public void onConnectionLost() {
            for (TICEventListener listener : new ArrayList<>(eventListeners)) {
                // Connection loss is reported with ERR_INVALID_STATE as its code, because this
                // TRTC event carries none.
                listener.onTICVideoDisconnect(ERR_INVALID_STATE, "connection lost");
            }
        }
    };

    /**
     * Result of a TIC call; module names the part that failed (IM, TRTC or TIC).
     */
    public interface TICCallback {
        /**
         * data depends on the call: the user id after login, null after logout, the
         * TICClassroomOption after a join, the group id after a quit, and the sent TIMMessage
         * after a send.
         */
        void onSuccess(Object data);

        /**
         * Local state errors use MODULE_TIC with ERR_INVALID_STATE; the other errors carry the IM
         * or TRTC code unchanged.
         */
        void onError(String module, int errCode, String errMsg);
    }

    /**
     * The IM login's status.
     */
    public interface TICIMStatusListener {
        void onTICForceOffline();

        /**
         * The stored userSig is not renewed here; a new login supplies a fresh one.
         */
        void onTICUserSigExpired();
    }

    public interface TICMessageListener {
        /**
         * Messages outside any group, one call for each text element; fromId is the sender.
         */
        void onTICRecvTextMessage(String fromId, String text);

        void onTICRecvCustomMessage(String fromId, byte[] data);

        /**
         * Text from groups other than the joined classroom, one call per element.
         */
        void onTICRecvGroupTextMessage(String fromId, String text);

        void onTICRecvGroupCustomMessage(String fromUserId, byte[] data);

        /**
         * A whole message of the joined classroom's group.
         */
        void onTICRecvMessage(TIMMessage message);
    }

    /**
     * Events of the classroom and its video room.
     */
    public interface TICEventListener {
        void onTICUserVideoAvailable(String userId, boolean available);

        void onTICUserSubStreamAvailable(String userId, boolean available);

        void onTICUserAudioAvailable(String userId, boolean available);

        void onTICMemberJoin(List<String> userList);

        void onTICMemberQuit(List<String> userList);

        void onTICVideoDisconnect(int errCode, String errMsg);

        void onTICClassroomDestroy();

        void onTICSendOfflineRecordInfo(int code, String desc);
    }
}
