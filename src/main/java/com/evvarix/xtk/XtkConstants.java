/*
 * Collects the app's shared constants in one holder: the server base address, relative API paths
 * grouped by feature (login, courses, scheduling, orders, funds, downloads), payment type codes,
 * deposit status codes, course and series type tags, SMS operation types, a local courseware
 * directory, and one method that maps a numeric live-course status to a display label. The class
 * holds no instance state, and every field is static final. Fields set from a string or int
 * literal are compile-time constants that javac copies into each caller, so changing one means
 * recompiling those callers. The courseware directory is different: it is computed from external
 * storage when the class is initialised. Some names share the same path string, so changing one
 * leaves its twin unchanged.
 */
package com.evvarix.xtk;

import android.os.Environment;

/**
 * app常量
 */

public class XtkConstants {
    /**
     * Holds the scheme and host with no trailing slash. Most paths below start with a slash, so
     * joining the two strings gives exactly one slash, for example HOST + "/japi/index/login". A
     * few paths have no leading slash and would join differently.
     */
    public static final String HOST = "https://api.app.example";
    //第三方支付 微信APP支付
    public static final String PAY_TYPE_WXPAY_APP = "WXPAY_APP";
    //第三方支付 微信扫码支付
    public static final String PAY_TYPE_WXPAY_SCAN = "WXPAY_SCAN";
    //第三方支付 支付宝APP支付
    public static final String PAY_TYPE_ALIPAY_APP = "ALIPAY_APP";
    //第三方支付 支付宝扫码支付
    public static final String PAY_TYPE_ALIPAY_SCAN = "ALIPAY_SCAN";
    /**
     * Deposit status codes 1, 2 and 3 are plain ints, so they are compared with == and carry no
     * type safety against other int codes in this class.
     */
    public static final int COFFER_STATUS_SUBMITED = 1;      //保证金 已提交
    /**
     * Follows code 1 as the success outcome. It is a distinct value, so a status can never equal
     * two of these codes at once.
     */
    public static final int COFFER_STATUS_SUBMIT_SUCCESS = 2;      //保证金 提交成功
    /**
     * Failure outcome. Any int outside 1 to 3 matches none of the three deposit codes.
     */
    public static final int COFFER_STATUS_SUBMIT_ERROR = 3;      //保证金 提交失败

    //验证码短信
    public static final String SEND_SMS_PHONE_MESSAGE = "/japi/index/sms";
    //注册
    public static final String SEND_REGIDTER_MSG = "/japi/index/signup";
    //登录
    public static final String SEND_LOGIN_MSG = "/japi/index/login";
    /**
     * Order-creation path for a student buying the V course. The separate path stored in
     * STU_33_STATUS checks whether that course is already open.
     */
    public static final String STUDENT_BUG_VIP = "/japi/order/activity/new"; // 学员购买V课
    // 微信登录
    public static final String SEND_LOGIN_WECHAT_MSG = "/japi/index/login/app/wechat";
    // 上传文件
    public static final String SEND_UPLOAD_FILE_MESSAGE = "/japi/index/jupload";
    //忘记密码
    public static final String SEND_FORGET_PASSWORD_MESSAGE = "/japi/index/password/forget";
    //验证手机快速登录
    public static final String SEND_PHONE_LOGIN_MESSAGE = "/japi/index/login/mobile";
    //验证码登陆
    public static final String SEND_AUTH_LOGIN = "/japi/index/auth/login";
    //获取主页Banners
    public static final String SEND_BANNERS_IMAGE = "/japi/index/banners";
    //检查版本
    public static final String CHECK_VERSION = "/japi/index/version";
    //上传日志文件
    public static final String UPLOAD_LOG = "/japi/index/app/log";
    //判断用户提交资料后是否可审批
    public static final String SEND_TEACHER_APPROVE_BEFORE = "/api/teacher/approve/before";
    //根据教师编号获取单一教师信息
    public static final String SEND_LOGIN_USER_INFO_MESSAGE = "/japi/users/info";
    //签到
    public static final String SEND_SIGNIN_MESSAGE = "/japi/signin";
    //教师查询当前产品能够授课列表
    public static final String SEND_TEACHER_SERIES_LIST_MESSAGE = "/japi/series/teacherSeriesList";
    //学生查询系列课程列表
    public static final String GET_SERIES_LIST = "/japi/series/studentSeriesList";
    //学生查询在线老师列表
    public static final String SEND_STUDENT_ONLINE_TEACHER_LIST_MESSAGE = "/japi/user/onlineTeachers";
    //课表下的知识树
    public static final String SEND_GRDLE_MESSAGE = "/japi/syllabus/getTree";
    //获取章节树
    public static final String GET_CHAPTER_TREE = "/japi/syllabus/getChapterTree";
    //搜索课程列表
    public static final String SEND_COURSE_SEARCH_LIST_MESSAGE = "/japi/course/search";
    //获取推荐课程列表
    public static final String SEND_COURSE_RECOMMEND_LIST_MESSAGE = "/japi/course/recommendList";
    //获取课表下的课程列表
    public static final String SEND_SERIES_COURSES_LIST_MESSAGE = "/japi/series/listSeriesCourses";
    //查看课表课程详情
    public static final String SEND_KEBAO_DETAIL_MESSAGE = "/japi/series/findSeriesById";
    //课表推荐列表
    public static final String SEND_KEBAO_RECOMMEND_LIST_MESSAGE = "/japi/series/recommendSeries";
    //产品详情
    public static final String SEND_COURSE_DETAIL_MESSAGE = "/japi/course/coursedetail";
    /********************* 课程预约接口 ***************************/
    //课件列表
    public static final String SEND_TEACHER_COURSE_WARE_MESSAGE = "/api/course/warelist";
    //获取单一课件页面信息
    public static final String SEND_TEACHER_COURSE_WARE_SINGLE_MESSAGE = "/api/course/warelist/single";
    //根据老师的uid获取老师课件详情
    public static final String SEND_COURSE_TEST_FOCUS_LIST_MESSAGE = "/api/course/test_focus_list";
    //删除课件
    public static final String SEND_TEACHER_DEL_COURSE_WARE_MESSAGE = "/api/course/delware";
    //获取教师直播课列表
    public static final String SEND_TEACHER_LIVE_COURSE_LIST_MESSAGE = "/api/course/livelist";
    //获取教师的录播课列表
    public static final String SEND_TEACHER_REC_CLASE_LIST = "/api/course/lubolist";
    //老师获取已预约的直播课列表
    public static final String SEND_TEACHER_APPOINTMENT_CLASE_LIST = "/api/course/ordered";
    //添加直播课程信息
    public static final String SEND_ADD_LIVE_MESSAGE = "/api/course/addlive";
    //修改直播课程的信息
    public static final String SEND_EDIT_LIVE_MESSAGE = "/api/course/editlive";
    //老师端删除直播课程
    public static final String SEND_COURSE_DEL_MESSAGE = "/api/course/dellive";
    //老师删除录播课
    public static final String SEND_DEL_REC_RECORDING_MESSAGE = "/api/course/dellubo";
    //老师添加录播课程信息
    public static final String SEND_ADD_LUBO_MESSAGE = "/api/course/addlubo";
    //老师编辑录播课
    public static final String SEND_EDIT_REC_MESSAGE = "/api/course/editlubo";
    //我关注的老师列表
    public static final String SEND_MY_TEACHER_LIST_MESSAGE = "/api/attention/teachers";
    //课首页的学科分类
    public static final String SEND_EDITIONS_MESSAGE = "/api/editions";
    //课首页的录播课列表
    public static final String SEND_STUDENT_RECORDE_COURSE_MESSAGE = "/api/lubo/index";
    //课首页的直播课列表
    public static final String SEND_STUDENT_LIVE_COURSE_MESSAGE = "/api/live/index";
    //获取排课直播间的开播签名
    public static final String SEND_ARRANGE_LIVE_USERSIG_MESSAGE = "/api/arrange/opensign";
    //获取加入直播间的签名
    public static final String SEND_JOIN_USERSIG_MESSAGE = "/api/joinsign";
    //获取开播签名
    public static final String SEND_LIVE_USERSIG_MESSAGE = "/api/opensign";
    //学科列表
    public static final String SEND_DIRECTORY_MESSAGE = "/api/subjectcatalogues";
    //添加讲义或绘制的信息
    public static final String SEND_COURSE_CATA_LIST_MESSAGE = "/api/course/cata_list";
    //通知学生上课
    public static final String SEND_NOTICE_STUDENT_MESSAGE = "/api/course/inform";
    //获取学生订单列表
    public static final String GET_STUDETN_ORDER_LIST = "/api/order/student";
    //获取老师订单列表
    public static final String SEND_TEACHER_ORDER_MESSAGE = "/api/order/teacher";
    //获取订单详情
    public static final String SEND_ORDER_DETAIL_MESSAGE = "/api/order/order_detail";
    //学生获取订单详情
    public static final String GET_STUDETN_ORDER_DETAIL = "/api/order/order_detail";
    //获取当前老师一天的排课信息
    public static final String SEND_ONE_TOTAY_CLASS_ARRANGE_MESSAGE = "/api/teacherschedule";
    //单独老师设置一天排课
    public static final String SEND_ONE_DAY_CLASS_SET_MESSAGE = "/api/schedule/set";
    //单天排课取消
    public static final String SEND_ONE_DAY_CLASS_CANCEL_MESSAGE = "/api/schedule/cancel";
    //老师填写经验
    public static final String SEND_TEACHER_EXPERIENCE = "/api/teacher_experience";
    //老师填写荣誉
    public static final String SEND_TEACHER_HONOR = "/api/teacher_honor";
    // 获取老师的学生
    public static final String SEND_MY_STUDENT = "/api/course/tstudent";
    //获取我的学员数量
    public static final String MY_STUDENT_COUNT = "/japi/user/myStudentCount";
    //老师端填写评论
    public static final String SEND_TEACHER_STU_ASSESS_MESSAGE = "/api/teacher/current/comments";
    //查询排课是否已支付
    public static final String SEND_ARRANGE_COURSE_STATUS = "/api/arrange/detail/ispay";
    //添加老师的教材版本和授课的领域信息
    public static final String SEND_TEACHER_SUBJECT_SETTING = "/api/teacher/class_subject";
    //老师回复评论
    public static final String SEND_TEA_ADD_REPLY = "/api/reply/add_reply";
    //老师查询当日直播的课
    public static final String SEND_TEACHER_TODOY_LIVE_CLASE = "/api/live/today";
    // 增加老师荣耀
    public static final String SEND_ADD_HONOR = "/api/teacher/honor";
    //删除老师荣耀
    public static final String SEND_DEL_HONOR = "/api/teacher/honor/del";
    // 增加老师经验
    public static final String SEND_ADD_EXPERIENCE = "/api/teacher/experience";
    //删除老师经验
    public static final String SEND_DEL_EXPERIENCE = "/api/teacher/experience/del";
    // 添加老师学历
    public static final String SEND_ADD_DEGREE = "/api/teacher/education/set";
    //查询老师的实名认证信息
    public static final String SEND_TEACHER_APPROVE = "/api/teacher/approve";
    //老师认证设置
    public static final String SEND_TEACHER_IDENTY = "/api/teacher/identy";
    //通知打开录屏
    public static final String SEND_REC_RECORDING_MESSAGE = "/api/screencap/re";
    //更新老师课时单价
    public static final String POST_CLASSPRICE_UPDATE = "/api/user/teacher/classprice/modify";
    //搜索用户
    public static final String SEND_ROOM_USER_MESSAGE = "/japi/course/room/user";
    //直播间成员列表
    public static final String STU_LIVE_ROOM_MEMBER = "/japi/course/room/member/list";
    //获取预约列表
    public static final String GET_APPOINT_LIST = "/api/arranges";
    //获取我的收藏
    public static final String GET_STUDETN_COLLECTION = "/api/collects";
    //获取我的收藏列表
    public static final String GET_STUDETN_COLLECTION_NEW = "/japi/series/collectList";
    //收藏课程
    public static final String SEND_STUDETN_COLLECTION_COURSE = "/japi/series/collect";
    //取消收藏课程
    public static final String SEND_STUDETN_CANCEL_COLLECTION_COURSE = "/japi/series/cancelCollect";
    
    
    /**
     * Teacher-side series order list. The student-side list is the next constant, and the two
     * share the /japi/order prefix.
     */
    public static final String GET_TEACHERSERIES_ORDER_LIST = "/japi/order/teacherOrderList";
    // 学生系列课程订单列表
    public static final String GET_STUDETN_SERIES_ORDER_LIST = "/japi/order/studentOrderList";
    
    //学生获取关注的老师列表
    public static final String GET_STUDETN_ATTENTION = "/api/attention/teacher";
    //学生获取课程评价详情
    public static final String GET_STUDETN_EVALUATE_DETAIL = "/api/course/comment/list";
    //学生获取老师的课程列表
    public static final String GET_STU_TEACLASS = "/api/attention/teachercourse";
    //学生老师评论添加
    public static final String SEND_STU_TEACLASS_MESSAGE = "/api/teachercomment";
    //学生老师评论添加
    public static final String POST_EVELUATION_TEACHER = "/api/add_teacher_comment";
    //获取课程评价添加
    public static final String GET_STUDETN_COMMENT_ADD_DETAIL = "/api/course/comment/add";
    //获取订单详情
    public static final String GET_STUDETN_ORDER_DETAIL_SERIES = "/japi/order/orderDetail";
    //老师排课列表
    public static final String GET_STUDETN_ARRANGE = "/api/arrange/teacher/list";
    //取消排课
    public static final String GET_CANCLE_CLASS = "/japi/order/cancel";
    //取消关注老师
    public static final String GET_CANCLE_Attention = "/api/attention/cancel_attention";
    //关注老师
    public static final String SEND_STU_ATTENTION_TEA = "/api/attention/to_attention";
    //取消关注老师
    public static final String SEND_STU_CANCEL_ATTENTION_TEA = "/api/attention/cancel_attention";
    //修改基本资料
    public static final String UPDATE_BASE_INFO = "/api/users/edite_login_user";
    //查询系列课程老师课表
    public static final String SEND_STU_ONE_TOTAY_CLASS_ARRANGE_MESSAGE = "/api/get_teacher_schedule";
    //修改手机号码
    public static final String UPDATE_BASE_INFO_PHONE = "/japi/user/change/phone";
    //修改密码
    public static final String UPDATE_BASE_INFO_PASSWORD = "/japi/user/change/password";
    //学生获取我购买的课程回放列表
    public static final String GET_PROGRAMMENT_LIST = "/api/courses/lubo";
    //学生获取我购买的在线课程列表
    public static final String GET_SIGNUP_LIST = "/api/courses/zhibo";
    //直播课件本地存储目录
    public static final String LIVE_COURSE_PATH = Environment.getExternalStorageDirectory().getAbsolutePath() + "/xtk/course";
    //学生开启录屏
    public static final String GET_SCREEN_CAP_OPNE = "api/screencap/open";
    /**
     * An int literal, so it is inlined into every caller at compile time. A new value only reaches
     * callers that are recompiled.
     */
    public static final int APPID = 0;
    //举报建议
    public static final String POST_SUGGEST_ADD = "/api/suggest/add";
    //学生直播课件下载
    public static final String STU_LIVE_COURSEWARE_DOW = "/api/download";
    //资金首页
    public static final String GET_FUND_INDEX = "/api/fund/index";
    //查询账户列表
    public static final String GET_FUND_ACCOUNT = "/api/fund/account/list";
    //保存账户列表
    public static final String SEND_FUND_ACCOUNT_ADD = "/api/fund/account/add";
    //提现
    public static final String SEND_FUND_APPLY = "/japi/fund/fundApply";
    //明细列表
    public static final String SEND_FUND_LIST = "/api/fund/list";
    //学生V课是否已开
    public static final String STU_33_STATUS = "/api/activity/33/status";
    //绑定手机号码
    public static final String BINDING_MOBILE = "/japi/index/binding/mobile";
    //切换用户模式
    public static final String GET_SWITCH_MODEL = "api/users/change";
    //是否隐藏
    public static final String INFO_IS_HIDDEN = "/api/users/hidden";
    //我的下载列表
    public static final String GET_MY_DOWNLOAD = "/api/download/my";
    //删除下载记录
    public static final String POST_DEL_DOWNLOAD = "/api/download/del";
    //教师端的课件列表
    public static final String TEACHER_ARRANGE_COURSEWARE = "/api/arrange/courseware/list";
    //删除教师端的课件
    public static final String TEACHER_ARRANGE_COURSEWARE_DELWARE = "/api/course/delware";
    //更新课程状态
    public static final String UPDATE_COURSE_STATUS = "/japi/course/updateCourseStatus";
    //更新排课状态
    public static final String UPDATE_ARRANGE_STATUS = "/japi/course/updateArrangeStatus";
    //设置复习状态
    public static final String UPDATE_REVIEW_STATUS = "/japi/course/updateReviewStatus";
    //获取签名链接地址
    public static final String GET_SIGN_LINK_URL = "/japi/course/japi/getSignLinkUrl";
    //直播课转录播课
    public static final String LIVE_TO_VEDIO = "/japi/course/liveToVedio";
    /**
     * Heartbeat request path. Like the other /japi entries, it is relative to HOST.
     */
    public static final String HEART_BEAT = "/japi/heartBeat";
    /**
     * Course type tags are uppercase, and String.equals is case-sensitive, so "series" would not
     * match this value.
     */
    public static final String COURSE_SERIES = "SERIES";
    /**
     * Live-course tag. It is distinct from the other two type tags, so an equals check selects
     * exactly one of them.
     */
    public static final String COURSE_LIVE = "LIVE";
    /**
     * Recorded (video) course tag. It is the third of the three course type values.
     */
    public static final String COURSE_VIDEO = "VIDEO";
    /**
     * Series subtype tags are lowercase, unlike the course type tags above. Keep each group's
     * casing when comparing against values from the server.
     */
    public static final String SERIES_TYPE_OUTLINE = "outline";     //提纲课
    /**
     * Second series subtype. A series whose type is neither this nor the outline value matches no
     * constant here.
     */
    public static final String SERIES_TYPE_SPECIAL = "special";     //专题课

    //系列课程VIP
    public static final String ORDER_SERIES = "/japi/order/series/new";
    //绑定手机号码获取验证码
    public static final String SMS_TO_OPERATOR = "/japi/smsToOperator";
    //查询是否代理用户
    public static final String PROXY_BIND_USER = "/japi/saleProxy/proxyBindUser";
    //排课订单确认
    public static final String ARRANGE_ORDER_CONFIRM = "/japi/course/arrangeOrderConfirm";
    /**
     * Confirm step for a live-course order. ARRANGE_ORDER_CONFIRM above is the matching confirm
     * path for scheduled lessons.
     */
    public static final String CONFIRM_ORDER = "/japi/course/liveOrderConfirm";
    /**
     * Creates a course order. It sits alongside the series order path above and the arrange order
     * path below, which differ only in their last segments.
     */
    public static final String ORDER_COURSE = "/japi/order/course/new";
    /**
     * Pays an existing order detail. It is separate from the order-creation paths, which only
     * create the order.
     */
    public static final String ORDER_COURSE_PAY = "/japi/order/detail/pay";
    //排课下单
    public static final String SEND_ADD_ARRANGE_ORDER = "/japi/order/arrange/new";
    /**
     * Join signature for a scheduled-lesson live room. SEND_ARRANGE_LIVE_USERSIG_MESSAGE is its
     * counterpart for opening the room.
     */
    public static final String SEND_ARRANGE_LIVE_JOINSIGN_USERSIG_MESSAGE = "/api/arrange/joinsign";
    //验证码操作类型
    public static final String SMS_LOGIN = "LOGIN";
    /**
     * SMS operation types are uppercase strings, and each value is distinct, so one code
     * identifies one purpose.
     */
    public static final String SMS_REGISTER = "REGISTER";
    /**
     * Password-reset SMS type. Underscores are part of the value, so FORGET_PASSWORD must be
     * matched exactly.
     */
    public static final String SMS_FORGET_PASSWORD = "FORGET_PASSWORD";
    /**
     * Unbinding SMS type. It is a separate value from the binding type that follows.
     */
    public static final String SMS_UNBINDING = "UNBINDING";
    /**
     * Binding SMS type. It pairs with the binding path stored in BINDING_MOBILE.
     */
    public static final String SMS_BINDING = "BINDING";
    /**
     * Check-in SMS type, distinct from the login type.
     */
    public static final String SMS_CHECK_IN = "CHECK_IN";
    /**
     * Password-change SMS type. It differs from FORGET_PASSWORD, which covers a user who cannot
     * log in.
     */
    public static final String SMS_CHANGE_PASSWORD = "CHANGE_PASSWORD";
    /**
     * Cash-out SMS type, the last of the eight operation codes.
     */
    public static final String SMS_CASH = "CASH";
    //微信APPID
    public static final String WX_APPID = "YOUR_WX_APPID";

    //直播课程状态
    public static String getLiveStatusString(int status) {
        // Starts as an empty string, so statuses with no case (for example 0, 4 to 7, or 9) return
        // "" rather than null.
        String liveStatusString = "";
        // Only 1, 2, 3 and 8 have labels. There is no default branch, so any other int simply
        // leaves the empty string in place.
        switch (status) {
            // Status 1 means booked but not started, and it maps to a "waiting for class" label.
            case 1://已预订，未上课
                liveStatusString = "等待上课";
                // Each break stops fall-through. Without this one, status 1 would run on into case
                // 2 and return the "enter classroom" label instead.
                break;
            // Status 2 means the live session is about to start, and it maps to an "enter
            // classroom" label.
            case 2://即将直播
                liveStatusString = "进入课堂";
                break;
            // Status 3 means the live session has ended, and it maps to a "closed" label.
            case 3://直播结束
                liveStatusString = "已关闭";
                break;
            // Status 8 means the session is in progress. The numbering skips 4 to 7, so those
            // values fall through to the empty result.
            case 8://直播进行中
                liveStatusString = "老师正在直播";
                // The last break keeps the behaviour unchanged if another case is later added
                // below this one.
                break;
        }
        // Returns the chosen label or "". Callers should test for an empty string, not null, to
        // detect an unknown status.
        return liveStatusString;
    }
}
