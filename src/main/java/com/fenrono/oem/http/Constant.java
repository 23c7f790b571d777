/*
 * Holds the fixed web addresses the app calls, as public static final strings in one holder class.
 * Most of them are formed by appending a relative path to the server base URL, which is currently
 * assigned the release base rather than the test base; a few are built on webURL or bulletinUrl
 * instead and so stay where they are when URL changes. Every piece is a compile-time constant
 * expression, so Java folds each concatenation when compiling and copies the finished string into
 * any class that reads it. Changing a base or a path therefore reaches callers only after they are
 * recompiled. The class keeps no mutable state and needs no call order.
 */
package com.fenrono.oem.http;

/**
 * Only static fields and the implicit default constructor exist, so callers read values as
 * Constant.NAME and never need an instance.
 */
public class Constant {
	/**
	 * Serves as the base of pubBulletinDetail; pubBulletinUrl below holds the same text but is a
	 * separate field, so editing one leaves the other unchanged.
	 */
	public static final String bulletinUrl = "http://app.example/";
	public static final String pubBulletinUrl = "http://app.example/";
	/**
	 * Built from bulletinUrl, not URL, so switching the server base between test and release does
	 * not move this detail page.
	 */
	public static final String pubBulletinDetail = bulletinUrl+"view/app/noticeDetail.html";


	//测试环境;
	private static final String DEF_TEST_URL = "http://203.0.113.44:85/";
	//正式环境;
	private static final String DEF_RELEASE_URL = "http://app.example/user-app-apis/";
	//服务器地址;
	public static final String URL = DEF_RELEASE_URL;
	/**
	 * A second base, independent of URL, used by the three task_server device endpoints at the end
	 * of the class; those paths carry no .action suffix.
	 */
	public static final String webURL = "http://app.example/";
	// 请求图片地址的前缀
	public static final String IMAGE_URL = "http://cdn.example";
	/**
	 * An int, not an address; like the strings it is a compile-time constant and is inlined into
	 * every class that reads it.
	 */
	public static final int WEI_NUMBER = 100;
	// 登录地址
	public static final String Login_URL = URL + "login.action";
	// 登出地址;
	public static final String LoginOut_URL = URL + "logOut.action";
	// 客户列表地址
	public static final String CustomerList_URL = URL+"app/newCust/list.action";
	//新版分组列表;
	public static final String GroupList_URL = URL + "app/newCust/groupList.action";
	// 全部、最近一周客户列表地址
	public static final String CustomerListRecentWeek_URL = URL + "app/cust/queryRecentWeekRecordList.action";
	// 客户属性地址
	public static final String CustomerAttribute_URL = URL + "app/cust/showDetails.action";
	// 联系活跃度地址
	public static final String CustomerLiveness_URL = URL + "app/cust/getLiveness.action";
	// 客户事件地址
	public static final String CustomerEvent_URL = URL + "app/cust/getCustEvent.action";
	// 获取客户详情的信息地址
	public static final String CustomerDetail_URL = URL + "app/cust/selectById.action";
	// 批量分组地址;
	public static final String CutomerGroup_URL = URL + "app/cust/custGroup.action";
	//新版批量分组修改;
	public static final String groupEdit_URL = URL + "app/newCust/updateGroup.action";

	// 更新销售阶段地址
	public static final String UpDateStage_Url = URL + "app/cust/updateStage.action";
	// 更新分组地址
	public static final String UpdateCustomerGroup_Url = URL + "app/cust/updateGroup.action";
	// 更新用户跟进情况地址
	public static final String UpdateType_Url = URL + "app/cust/updateType.action";
	// 获取用户通话状态和通话时长
	public static final String CallTimeandStatusURL = URL + "app/cust/selecCallTime.action";
	// 更新通话记录地址
	public static final String CallrecordsURL = URL + "app/cust/updateCallLog.action";
	// 获取省份信息;
	public static final String PrivinceData_URL = URL + "common/getProvince.action";
	// 获取城市信息
	public static final String CityData_URL = URL + "common/getCity.action";
	// 首页获取各项数据的接口
	public static final String HomeIndexData_Url = URL + "app/page/index.action";

	// 拨打电话地址
	public static final String CallPhoneURL = URL+"common/callPhone.action";
	// 通话结束之后上传通话状态地址
	public static final String CallStatusURL = URL+"app/callLog/callLog.action";
	// 删除客户信息的地址
	public static final String delectCustomer_URL = URL + "app/cust/delete.action";
	// 增加新客户保存的地址
	public static final String AddCustomer_URL = URL + "app/cust/insert.action";
	// 编辑客户保存的地址
	public static final String EditCustomer_URL = URL + "app/cust/update.action";
	// 个人设置保存的地址
	public static final String PersonSetting_URL = URL + "app/userApp/update.action";
	// 个人设置详情地址
	public static final String PersonDetail_URL = URL + "app/userApp/selectById.action";

	// 微信公众号登录的请求地址
	public static final String Wei_Login_URL = URL + "app/common/getUserLoginInfo.action";

	// 判断公众号是否开启的请求接口
	public static final String isPermission_URL = URL + "common/alphaConfig.action";

	/**
	 * URL ends with a slash, so each path appended here starts without one and the result is the
	 * base followed directly by the path.
	 */
	public static final String CustomerOrder_URL = URL + "app/custOder/selectLastOne.action";
	public static final String CustomerCall_URL = URL + "app/callLog/LastLog.action";
	public static final String CustomerOrderList_URL = URL + "app/custOder/list.action";
	/**
	 * The userCalllog entries here and further down form one group of call-log paths, separate
	 * from the callLog group used by CustomerCall_URL and CustomerCallList_URL.
	 */
	public static final String custCallList_URL = URL + "app/userCalllog/list.action";
	public static final String CustomerCallList_URL = URL + "app/callLog/list.action";
	public static final String custCallListAc_URL = URL + "app/userCalllog/selectByids.action";
	public static final String unKnowToCast_URL = URL + "app/userCalllog/unknownToCust.action";

	/**
	 * Task type and customer lookups come from the public/ area, while task list, detail, delete,
	 * complete, create and update go through app/custTask.
	 */
	public static final String TaskType_URL = URL + "public/taskTypeList.action";
	public static final String TaskCust_URL = URL + "public/selectCust.action";
	/**
	 * Resolves to the same string as queryCusLeader_URL; the two are separate fields, so a path
	 * change must be made in both places.
	 */
	public static final String TaskUser_URL = URL + "public/selectExecutorUser.action";
	public static final String TaskList_URL = URL + "app/custTask/custTaskList.action";
	public static final String TaskDetail_URL = URL + "app/custTask/getCustTaskdetail.action";
	public static final String DeleteTask_URL = URL + "app/custTask/delectCustTask.action";
	public static final String CompleteTask_URL = URL + "app/custTask/completeCustTask.action";
	public static final String AddTask_URL = URL + "app/custTask/creatCustTask.action";
	public static final String EditTask_URL = URL + "app/custTask/updateCustTask.action";
	/**
	 * The app/custGroup paths here serve group detail, filtering and search; the newer group list
	 * and edit calls near the top use app/newCust instead.
	 */
	public static final String GroupDetail_URL = URL + "app/custGroup/custGroupDetail.action";
	public static final String GroupFiltrate_URL = URL + "app/custGroup/getFilter.action";
	public static final String GroupSearch_URL = URL + "app/custGroup/listGroups.action";
	public static final String getUserIdAllGroup = URL + "app/custGroup/getCustGroupName.action";

	/**
	 * Event endpoints split between app/cust for adding and preparing an event and app/confEvent
	 * for event names.
	 */
	public static final String AddCustomerEvent_URL = URL + "app/cust/addEvent.action";
	public static final String CustomerEventFrom_URL = URL + "app/cust/toaddEvent.action";
	public static final String CustomerEventName_URL = URL + "app/confEvent/seleName.action";

	/**
	 * Label and work-order calls all sit under app/workOrder except permissionManage_URL, which
	 * uses app/userApp.
	 */
	public static final String Tagbase_URL = URL + "app/workOrder/basicsLable.action";
	public static final String permissionManage_URL = URL + "app/userApp/selectFunction.action";

	public static final String Industry_URL = URL + "app/workOrder/industryLabel.action";
	public static final String AddTagBaseData_URL = URL + "app/workOrder/createWorkOrder.action";
	public static final String needCondition_URL = URL + "app/workOrder/selelAttr.action";
	public static final String WorkorderList_URL = URL + "app/workOrder/workOrderList.action";
	public static final String WorkOrderDetailData_URL = URL + "app/workOrder/showDetails.action";
	public static final String WorkOrderDelectData_URL = URL + "app/workOrder/deleteByid.action";
	public static final String EditTagBaseOldData_URL = URL + "app/workOrder/selectById.action";
	public static final String EditTagBaseData_URL = URL + "app/workOrder/update.action";
	/**
	 * Holds the same string as editWorkOrderStatus_URL below; either name reaches the same
	 * status-update path, but each must be edited separately.
	 */
	public static final String WorkDetailComitURL = URL + "app/workOrder/updateStatus.action";
	public static final String editWorkOrderStatus_URL = URL + "app/workOrder/updateStatus.action";

	public static final String industryData_URL = URL + "common/getBigIndustry.action ";

	/**
	 * Login-name and password changes share one userApp path rather than the plain user update
	 * path used by PersonSetting_URL.
	 */
	public static final String EditPassword_URL = URL + "app/userApp/updateLoginNameAndLoginPwd.action";
	public static final String PhoneURL = URL + "app/cust/decodeMobile.action";

	/**
	 * The app/newCust paths in this block add customers to a group, create, delete and update
	 * groups, and remove customers in batches.
	 */
	public static final String addCustomerUnderGroup_URL = URL + "app/newCust/addCustRel.action";
	public static final String groupDeleteGroup_URL = URL + "app/newCust/deleteGroup.action";
	public static final String groupNew_URL = URL + "app/newCust/createGroup.action";
	/**
	 * Identical in value to groupNew_URL above; both names produce the same create-group path.
	 */
	public static final String groupNewByName_URL = URL + "app/newCust/createGroup.action";
	/**
	 * Equal in value to groupListRefresh further down, both pointing at the custGroup refresh
	 * path.
	 */
	public static final String groupRefresh_URL = URL + "app/custGroup/refresh.action";//刷新;
	/**
	 * Same string as groupEdit_URL near the top of the class.
	 */
	public static final String groupUpdate_URL = URL + "app/newCust/updateGroup.action";
	public static final String getGroupAttr_URL = URL + "app/newCust/getByCustId.action";
	public static final String batchDelete_URL = URL + "app/newCust/batchDelete.action";
	public static final String batchRemove_URL = URL + "app/newCust/batchRemoveOutGroup.action";

	/**
	 * Uses a pc/ path instead of app/, though it is still resolved against the same server base.
	 */
	public static final String queryCallList_URL = URL + "pc/user/selectFunction.action";


	//客户分组;
	public static final String groupFirstFilter = URL + "app/custGroup/getFirstFilter.action";
	//根据二级模糊查询;
	public static final String groupSecondFilter = URL + "app/custGroup/getSecondFilter.action";
	//三级客户属性;
	public static final String groupThirdCusAttr = URL + "app/custGroup/getAttrVal.action";
	//三级事件属性;
	public static final String groupThirdEventAttr = URL + "app/custGroup/getCustIdea.action";
	//获取客户阶段等;
	public static final String groupStageFilter = URL + "app/custGroup/getCustStage.action";
	//获取客户来源;
	public static final String groupSoucreFilter = URL + "app/custGroup/getCustsource.action";
	//查询用户组信息;
	public static final String groupCusList_URL = URL + "app/custGroup/getCustList.action";
	//查询分组列表;
	public static final String groupListRefresh = URL + "app/custGroup/refresh.action";
	//首页邮箱信息;
	public static final String emailList_URL = URL + "app/email/emailList.action";
	//分组详情客户列表;
	public static final String groupDetailCusList = URL + "app/newCust/list.action";

	/**
	 * 首页信息;
	 * */
	//消息中心列表;
	public static final String smsList_url = URL + "app/sms/getSmsList.action";
	//邮件中心列表信息;
	public static final String emailList_url = URL + "app/email/getEmailList.action";
	//闪信首发任务信息载入;
	public static final String baseFuzeList_url = URL + "app/flashSms/getFlashList.action";

	/**
	 * Marketing page list and page flags come from app/weChat; the forward paths below use
	 * app/forward.
	 */
	public static final String markertPageList_URL = URL + "app/weChat/htmlList.action";
	public static final String marketPageIabler_URL = URL + "app/weChat/getPageFlags.action";

	/**
	 * Sits under common/, not app/, like the other shared lookups such as province, city and
	 * flags.
	 */
	public static final String micromarketHtml_URL = URL + "common/parserHtml.action";
	public static final String micromarketList_URL = URL + "app/forward/queryForwardList.action";
	public static final String micromarketDel_URL = URL + "app/forward/delForward.action";
	public static final String addMicromarket_URL = URL + "app/forward/createForward.action";
	public static final String editMicromarket_URL = URL + "app/forward/updateForward.action";

	/**
	 * The flag path used by marketGetFlag_URL is the same one used by queryCusTag_URL, so the two
	 * fields hold equal strings.
	 */
	public static final String marketGroup_URL = URL + "common/getGroup.action";
	public static final String marketGetFlag_URL = URL + "common/getFlags.action";
	/**
	 * Both wechatFriend queries share one controller path segment with batchWechat_URL near the
	 * end of the class.
	 */
	public static final String marketShowWechatGroupList_URL = URL + "app/wechatFriend/queryWechatGroupList.action";
	public static final String marketShowWechatFriendList_URL = URL + "app/wechatFriend/queryWechatFriendList.action";
	public static final String marketMessageList_URL = URL + "app/sms/smsList.action";


	/**
	 * Every advertisement entry in this block is under app/ideaAd, covering listing, three kinds
	 * of analysis, image upload, create, update and delete.
	 */
	public static final String advertisementListData_URL= URL + "app/ideaAd/queryAdList.action";
	public static final String advertisimentOverviewAnaly_URL= URL + "app/ideaAd/overviewAnaly.action";
	public static final String advertisimentStatisticalstatement_URL= URL + "app/ideaAd/tableAnaly.action";
	public static final String advertisimentVisitTendency_URL= URL + "app/ideaAd/trendAnaly.action";
	public static final String upAdvertisementImg_URL= URL + "app/ideaAd/uploadAdImage.action";
	public static final String addAdvertisement_URL= URL + "app/ideaAd/createAd.action";
	public static final String editAdvertisement_URL= URL + "app/ideaAd/updateAd.action";
	public static final String advertisementDel_URL= URL + "app/ideaAd/delAd.action";
	/**
	 * These two analysis paths, and the two that follow, use app/weChat rather than app/ideaAd,
	 * even though they sit next to the advertisement block.
	 */
	public static final String pageVisitTendency_URL= URL + "app/weChat/trendAnaly.action";
	public static final String pageStatisticalForm_URL= URL + "app/weChat/statementAnaly.action";

	public static final String pageCommit_URL = URL + "app/weChat/selectSubmint.action";
	public static final String pageChannelaccess_URL = URL + "app/weChat/perCapitaAnaly.action";

	/**
	 * The pushMsgLog paths handle the unread count, status update and message list; unknowTel_URL
	 * belongs to the userCalllog group instead.
	 */
	public static final String unReadMesCount_URL = URL + "app/pushMsgLog/pushCount.action";
	public static final String unMesStatuCheck_URL = URL + "app/pushMsgLog/update.action";
	public static final String getMessageList_URL = URL + "app/pushMsgLog/list.action";
	public static final String unknowTel_URL = URL + "app/userCalllog/unknownlist.action";

	/**
	 * Send, test send, verify, delete and fetch for messages all use app/sms; the matching email
	 * entries below use app/email.
	 */
	public static final String messageSend_URL = URL + "app/sms/sendSms.action";
	public static final String messageTestSend_URl = URL + "app/sms/testSend.action";
	public static final String messageVirify_URl = URL + "app/sms/verifySms.action";
	public static final String messageDelete_URL = URL + "app/sms/deleteSms.action";
	public static final String messageGetInfo_URL = URL + "app/sms/getSms.action";
	public static final String emailSend_URl = URL + "app/email/sendEmail.action";
	public static final String emailTestSend_URl = URL + "app/email/sendEmail.action";
	/**
	 * Java names are case-sensitive, so this field and emailTestSend_URl are distinct and hold
	 * different paths; a caller gets whichever spelling it writes.
	 */
	public static final String emailTestSend_URL = URL + "app/email/testSend.action";
	public static final String messageSendRecode_URL = URL + "app/sms/sendLog.action";
	public static final String emailSendRecode_URL = URL + "app/email/sendLog.action";
	public static final String emailGetInfo_URL = URL + "app/email/getEmail.action";
	public static final String emailDeleter_URL = URL + "app/email/deleteEmail.action";
	/**
	 * The weChat group entries cover list, send, delete, fetch, send log, send content, callback,
	 * link shortening, page fetch and page delete.
	 */
	public static final String wechatGroupList_URL = URL + "app/weChat/weChatGroupList.action";
	public static final String wecharGroupSend_URL = URL + "app/weChat/sendWeChatGroup.action";
	public static final String wechatGroupDelete_URL = URL + "app/weChat/deleteWeChatGroup.action";
	public static final String wechatGroupInfo_URL = URL + "app/weChat/getWeChatGroup.action";
	public static final String wechatSendRecode_URL = URL + "app/weChat/sendLog.action";
	public static final String getSendWechatMessage_URL = URL + "app/weChat/getSendContent.action";
	public static final String callBackSendSuccful_URL = URL + "app/weChat/weChatCallBack.action";
	public static final String longToShort_URL = URL + "app/weChat/longToShort.action";
	public static final String getPageInfo_URL = URL + "app/weChat/getHtml.action";
	public static final String mircoPageDelete_URL = URL + "app/weChat/deleteHtml.action";

	/**
	 * Phone check and address-book customer creation both go through app/cust.
	 */
	public static final String getContacts_URL = URL + "app/cust/checkCustPhone.action";
	public static final String addContacts_URL = URL + "app/cust/createAddressCust.action";
	/**
	 * Order queries here and the purchase, recharge and balance paths below are split between
	 * app/finProductOrder and app/finAccount.
	 */
	public static final String queryUseOrderDetail_URL = URL + "app/finProductOrder/queryUsingOrder.action";
	public static final String queryOrderDetail_URL = URL + "app/finProductOrder/getProductById.action";
	public static final String queryBuyOrderDetail_URL = URL + "app/finProductOrder/queryProductOrder.action";
	//查询可供购买的产品;
	public static final String queryForBuy_URL = URL + "app/finProductOrder/queryProductForBuy.action";
	//注意：该方法购买商品之前先请求;
	public static final String payBeforePrompt_URL = URL + "app/finProductOrder/payPrompting.action";
	/**
	 * The two purchase paths differ only in their final segment; both stay under
	 * app/finProductOrder.
	 */
	public static final String buyPackages_URL = URL + "app/finProductOrder/purchasingOrder.action";
	public static final String buyUsePackage_URL = URL + "app/finProductOrder/payOrder.action";
	//查询所有订单(已购订单和订单申请);
	public static final String queryAllOrder_URL = URL + "app/finProductOrder/queryAllOrder.action";
	//充值账户;
	public static final String rechargeAccount_URL = URL + "app/finAccount/rechargeAccount.action";
	//查询余额信息;
	public static final String queryBalance_URL = URL + "app/finAccount/queryFinAccount.action";
	//查询充值记录;
	public static final String queryRechargeLog_URL = URL + "app/finAccount/queryRechargeLog.action";
	/**
	 * Recording lookup uses the callLog group, while deleteShowPhoneMarket_URL uses a separate
	 * eventCall group.
	 */
	public static final String voiceRecording_URL = URL + "app/callLog/lastRecordings.action";
	public static final String deleteShowPhoneMarket_URL = URL + "app/eventCall/delSingleRecordById.action";

	//查询客户等级等业务;
	public static final String queryCusSaleStage_URL = URL + "common/stageSelect.action";
	/**
	 * Source and tag lookups come from common/, while the leader list reuses the public/
	 * executor-user path also held by TaskUser_URL.
	 */
	public static final String queryCusSource_URL = URL + "common/getCustSource.action";
	public static final String queryCusTag_URL = URL + "common/getFlags.action";
	/**
	 * Equal in value to TaskUser_URL; the two names are interchangeable in what they resolve to.
	 */
	public static final String queryCusLeader_URL = URL + "public/selectExecutorUser.action";

	/**
	 * The analysis entries mirror each other: list, visit and funnel for messages, then list,
	 * visit, funnel and view for email.
	 */
	public static final String analMessageList_URL = URL + "app/sms/smsListForAnaly.action";
	public static final String analMessageVist_URL = URL + "app/sms/smsvisit.action";
	public static final String analMessageFunnel_URL = URL + "app/sms/smsfunnel.action";
	public static final String analEmailList_URL = URL + "app/email/emailListForAnaly.action";
	public static final String analEmailVist_URL = URL + "app/email/emailvisit.action";
	public static final String analEmailFunnel_URL = URL + "app/email/emailfunnel.action";
	public static final String analEmailLook_URL = URL + "app/email/emailview.action";
	/**
	 * Served from common/, like the other shared lookups.
	 */
	public static final String serviceAgreement_URL = URL + "common/isAgreeDisclaimer.action";
	//查询通话方式接口;
	public static final String selectCallWay = URL + "app/callLog/callNum.action";
	//客户名方式获取;
	public static final String getSimpleCustMsg = URL + "app/cust/simpleCustMsg.action";

	//获取微信群;
	public static final String MineWechatGroupList_URL = URL + "app/weChat/getWeChatGroupInfoList.action";

	/**
	 * 本地营销
	 * */
	//获取营销任务列表；
	public static final String localTaskList_URL = URL + "app/wxLocTask/queryTaskList.action";
	//根据营销任务id，获取营销任务详情；
	public static final String localTaskDetail_URL = URL + "app/wxLocTask/getTaskById.action";
	//删除营销任务；
	public static final String localTaskDelete_URL = URL + "app/wxLocTask/delTask.action";
	//创建营销任务 ；
	public static final String localNewTask_URL = URL + "app/wxLocTask/createTask.action";
	//修改营销任务；
	public static final String localTaskEdit_URL = URL + "app/wxLocTask/updateTask.action";
	//开始营销 ；
	public static final String localStartTask_URL = URL + "app/wxLocTask/startTask.action";
	//查询附近营销任务见得记录；
	public static final String localTaskNearBy_URL = URL + "app/wxLocTask/queryTaskLogList.action";

	public static final String queryCallOutList_URL = URL + "/app/callLog/getSelect.action";

	/**
	 * Reached through common/ rather than an app/ path.
	 */
	public static final String shareNum_URL = URL + "common/shareCallBack.action";

	public static final String marketFlashMesGroupSend_URL = URL + "app/flashSms/tempGroupSend.action";
	/**
	 * Holds the same path as batchSendFlashSms_URL, so both names reach the new batch-send
	 * endpoint.
	 */
	public static final String marketFlashMesTestSend_URL = URL + "app/flashSms/newFlashBatchSend.action";
	/**
	 * Keeps the single-send path in its own field, separate from the batch-send value stored in
	 * marketFlashMesTestSend_URL.
	 */
	public static final String marketFlashMesTestSend_URL_Old = URL + "app/flashSms/tempSingleSend.action";
	public static final String marketFlashMesDelete_URL = URL + "app/flashSms/delTempById.action";
	public static final String marketFlashMesVerify_URL = URL + "app/flashSms/editTempById.action";
	public static final String marketFlashMesSendList_URL = URL + "app/flashSms/tempSendList.action";
	/**
	 * The flashSms entries cover group send, delete, edit, send list, template list and template
	 * fetch; getFlashCardList_URL comes from app/cust instead.
	 */
	public static final String showFalshMesListMarket_URL = URL + "app/flashSms/queryTempList.action";
	public static final String getFlashCardList_URL = URL + "app/cust/getFlashCardList.action";

	public static final String getTempById_URL = URL + "app/flashSms/getTempById.action";
	public static final String batchSendFlashSms_URL = URL + "app/flashSms/newFlashBatchSend.action";

	/**
	 * Adds to the userCalllog group, while insertCallLog_URL and endCall_URL below use the callLog
	 * group.
	 */
	public static final String upCallReaords_URL = URL + "app/userCalllog/addUserCallLog.action";
	public static final String marketFlashFailedCoumt_URL = URL + "app/fslog//queryFlashSendBedReason.action";

	/**
	 * Call start and call end are two separate paths in the callLog group.
	 */
	public static final String insertCallLog_URL = URL + "app/callLog/insertCallLog.action";
	public static final String endCall_URL = URL + "app/callLog/callEnd.action";
	/**
	 * Tag listing and tag saving share the app/tagGroup segment.
	 */
	public static final String getAutoDefineTag = URL + "app/tagGroup/list.action";
	public static final String saveAutoDefineTag = URL + "app/tagGroup/addCustTag.action";
	/**
	 * These bulletin API calls are resolved against URL, unlike pubBulletinDetail, which is built
	 * on bulletinUrl.
	 */
	public static final String getPubBulletin = URL + "app/pubBulletin/newList.action";
	public static final String hasLastPubBulletin = URL + "app/pubBulletin/hasLastPubBulletin.action";
	public static final String pubBulletinHasRead = URL + "app/pubBulletin/hasRead.action";
	/**
	 * The version check sits directly under app/, with no further controller segment.
	 */
	public static final String appUpdate_url = URL + "app/updateVersion.action";
	/**
	 * Batch sends for messages and email use app/sms and app/email respectively, in line with
	 * their single-send counterparts.
	 */
	public static final String batchSendMes_URL = URL + "app/sms/newSmsBatchSend.action";
	public static final String batchSendEmail_URL = URL + "app/email/emailBatchSend.action";

	public static final String showPhoneRecordListMarket_URL = URL + "app/callLog/queryPhoneRecordList.action";

	/**
	 * Joins the wechatFriend group queried by the two marketShowWechat entries above.
	 */
	public static final String batchWechat_URL = URL + "app/wechatFriend/addWechatFriends.action";
	/**
	 * Built on webURL, not URL, so it keeps pointing at the task_server host whatever the server
	 * base is set to.
	 */
	public static final String wechatAccount_URL = webURL + "task_server/device/sessionMatch";
	public static final String getCommonWord = URL + "app/commonWord/list.action";
	public static final String marketWechatGroupVisit_URL = URL + "app/weChat/wechatgroupvisit.action";

	/**
	 * Verification-code and login calls for devices also rest on webURL and so do not move when
	 * URL is switched.
	 */
	public static final String yanCodeLogin_URL = webURL + "task_server/device/verifyCode";
	public static final String wechatLogin_URL = webURL + "task_server/device/login";

}
