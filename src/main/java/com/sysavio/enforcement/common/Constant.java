/*
 * Holds the app's shared string and number constants: service endpoints assembled from a few base
 * prefixes, a DES cipher transformation name, a page size, and the shared-preferences file name
 * with the keys stored in it. The derived endpoint strings are concatenated once, during class
 * initialization, so after the class loads every endpoint is fixed. Most members are plain
 * literals. The ones that need care are the non-final prefixes and the preference key strings,
 * whose values are what is actually written to storage.
 */
package com.sysavio.enforcement.common;

public class Constant {

	public static final String SERCRET_KEY = "YOUR_SECRET_KEY";
	/**
	 * Transformation string in the form javax.crypto Cipher.getInstance takes: DES in CBC mode
	 * with PKCS5 padding. Input is therefore padded to 8-byte blocks, and CBC needs an 8-byte
	 * initialization vector when the cipher is initialized.
	 */
	public static final String ALGORITHM_DES = "DES/CBC/PKCS5Padding";//加密方式
	public static final String ALGORITHM_NUMS = "12345678";//加密数字

	public static final int PAGE_SIZE = 11;

	public static final String URL_WEB_VIEW = "http://www.food-supervision.example";
	/**
	 * The string ends with an empty userid parameter, and enttype=1 is already fixed in the query.
	 * Whatever is concatenated onto the end becomes the userid value.
	 */
	public static final String URL_WEB_VIEW_INTERFACE = URL_WEB_VIEW+"/billyexjg/api/v1/comm/getBaseForm.do?enttype=1&userid=";


	/**
	 * BASE_Url and the fields built from it are static but not final. Each derived string is
	 * computed once when the class initializes, so assigning a new BASE_Url later does not change
	 * URL_SCENE, URL_ADMIN_CRET, URL_ADMIN_MESSES or URL_POST_PLAYER_MONITORING_INFO.
	 */
	public static String BASE_Url = "http://www.food-supervision.example";
	//场景
	public static String URL_SCENE = BASE_Url + "/billyexjg";
	//获取场景
	public static String URL_ADMIN_CRET = URL_SCENE + "/api/v1/cert/get.do";
	//获取场景详情
	public static String URL_ADMIN_MESSES = URL_SCENE + "/api/v1/cert/detail.do";

	/**
	 * BASEURL ends in a slash, so each constant below appends only a file name. For example,
	 * REVIEWCOUNT is BASEURL followed by getReviewCount.do.
	 */
	public static final String BASEURL = "http://www.food-supervision.example/billyexjg/api/v1/entreview/";
	public static final String URL_WEB_BASE_YN = "http://www.food-supervision.example";
	public static final String URL_WEB_BASE_GS = "http://www.food-supervision.example";
	public static final String REVIEWCOUNT = BASEURL+"getReviewCount.do";
	public static final String RICHANGJIANDU_LIST = BASEURL+"entreviewList.do";
	public static final String QYZCBYCHECKNUM = BASEURL+"getEntcheckByChecknum.do";
	public static final String VIEWRCJD = BASEURL+"view.do";
	public static final String REVIEWNO = BASEURL+"getReviewNo.do";
	public static final String ADDRCJD = BASEURL+"entReviewAdd.do";
	public static final String MODIFYRCJD = BASEURL+"modify.do";
	public static final String DELETERCJD = BASEURL+"delete.do";
	public static final String UPLOADIMG = "http://www.food-supervision.example/billyexjg/pub/file/webuploader.do";

	/**
	 * These entcheck endpoints are full literals rather than being built from a base. A change of
	 * host must therefore be edited into each one separately.
	 */
	public static final String ZICHABIANHAO = "http://www.food-supervision.example/billyexjg/api/v1/entcheck/getEntchecknum.do";
	public static final String ADDENTSELFCHECK = "http://www.food-supervision.example/billyexjg/api/v1/entcheck/entCheckAdd.do";
	public static final String ENTERLIST = "http://www.food-supervision.example/billyexjg/api/v1/entreview/getEtnerListByParams.do";

	public static final String LAST_SELFCHECK = "http://www.food-supervision.example/billyexjg/api/v1/entcheck/findMaxEntcheck.do";
	/**
	 * Same final path segment as LAST_SELFCHECK, but under entreview instead of entcheck.
	 */
	public static final String TEST_SELFCHECK = "http://www.food-supervision.example/billyexjg/api/v1/entreview/findMaxEntcheck.do";
	public static final String GETORGINFO = "http://www.food-supervision.example/billyexjg/api/v1/entcheck/getOrgByFsuserid.do";
	public static final String CHECK_STRING = "http://www.food-supervision.example/billyexjg/api/v1/entcheck/check.do";
	public static final String GETENTLICNO = "http://www.food-supervision.example/billyexjg/api/v1/entcheck/getLicno.do";


	/**
	 * Two separate prefixes: the .do and enterinfo endpoints below build on baseUrl, and the flow
	 * pages build on baseUrl_1. Like BASE_Url, both are non-final. Reassigning either one after
	 * the class loads leaves the derived constants unchanged.
	 */
	public static String baseUrl = "http://www.food-supervision.example/billyexjg/api/Mobile";
	public static String baseUrl_1 = "http://203.0.113.2:8089/eos-default";

	public static final String URL_LOGIN_VERIFY = baseUrl + "/userLogin.do";
	public static final String URL_CHECK_VERSION = baseUrl + "/checkVersion.do";
	public static final String URL_GET_ENTERINFO_BY_REGNO = baseUrl + "/getEtnerInfoByRegno.do";
	public static final String URL_GET_ENTERINFO_BY_PHONE = baseUrl + "/getEtnerInfoByPhone.do";
	/**
	 * Not every entry under baseUrl ends in .do. The suffix belongs to each constant and is not
	 * added by any shared rule.
	 */
	public static final String URL_GET_ENTERINFO_DETAIL = baseUrl + "/enterinfo/getEtnerDetailInfoByRegnoOrPhonno";
	public static final String URL_ENTER_MARK = baseUrl + "/enterinfo/enterMark";
	public static final String URL_GET_ALL_ENTERS = baseUrl + "/getCaEtnerInfoList.do";
	public static final String URL_QUERY_ENTER_BY_REGNO = baseUrl + "/caEnterinfo/getEtnerListByRegOrEntname";
	public static final String URL_GET_VIDEO_BY_REGNO = baseUrl + "/caEnterinfo/getEtnerOldVideoMByRegno";
	public static final String URL_GET_VIDEO_BY_DATE = baseUrl + "/caEnterinfo/getEtnerOldVideoMByRegnoAndDate";
	public static final String URL_GET_REAL_VIDEO_BY_REGNO = baseUrl + "/caEnterinfo/getEtnerVideoMByRegno";
	public static final String URL_SUBMIT_PRODUCE_TABLE = baseUrl + "/productInspectTable.do";
	public static final String URL_SUBMIT_CIRCULA_TABLE = baseUrl + "/circulateInspectTable.do";
	public static final String URL_SUBMIT_CATER_TABLE = baseUrl + "/cateringInspectTtable.do";
	public static final String URL_GET_NEWS_NOTICE_LIST = baseUrl + "/getNewsNoticeList.do";
	public static final String URL_GET_NEWS_INFO_BY_ID = baseUrl + "/getNewsInfoById.do";
	/**
	 * Each flow constant appends a flow name and an _eosFlowAction query parameter to baseUrl_1.
	 * URL_GET_WEBVIEW_INFO_BY_SPECIAL further down carries no action parameter.
	 */
	public static final String URL_GET_WEBVIEW_INFO = baseUrl_1 + "/org.gocom.abframe.auth.Login.flow?_eosFlowAction=login";
	public static final String URL_GET_WEBVIEW_INFO_BY_CIR = baseUrl_1 + "/com.bpcc.innerfood.admit.userArchives.userArchivesMaintain.flow?_eosFlowAction=showUserInof";
	public static final String URL_GET_WEBVIEW_INFO_BY_PRO = baseUrl_1 + "/com.bpcc.innerfood.admit.userArchivesSC.userArchivesMaintainSC.flow?_eosFlowAction=showUserInof";
	public static final String URL_GET_WEBVIEW_INFO_BY_CATER = baseUrl_1 + "/com.bpcc.innerfood.admin.userArchivesCY.userArchivesMaintainCY.flow?_eosFlowAction=showUserInof";

	public static final String GET_RECORD_INFO = baseUrl + "/getOneFileByRegnoOrPhone.do";
	public static final String GET_SPECIAL_INFO = baseUrl + "/getSpvfbiteByOrgid.do";

	public static final String URL_GET_WEBVIEW_INFO_BY_SPECIAL = baseUrl_1 + "/com.bpcc.innerfood.manage.reorganize.ReorganizeTabs.flow";
	public static final String URL_GET_INSPECT_FOOD_INFO = baseUrl + "/inspectFoods.do";
	public static final String URL_GET_COMMODITY_INFO_BY_BARCODE = baseUrl + "/getFoodsInfo.do";
	public static final String URL_GET_BILL_INFO_BY_BILLNO = baseUrl + "/getFoodListByBillno.do";
	public static final String URL_GET_GOODS_INFO = baseUrl + "/getUserFoodAndLicInfo.do";
	public static final String URL_GET_GOODS_INFO_BY_BARCODE = baseUrl + "/getFoodListByBarcode.do";
	public static final String URL_POST_SCORES_INFO = baseUrl + "/enterIllegalSocre.do";
	public static final String URL_POST_MONITORING_INFO = baseUrl + "/mobileenforce.do";

	/**
	 * Built from BASE_Url rather than baseUrl, so it follows the first prefix.
	 */
	public static final String URL_POST_PLAYER_MONITORING_INFO = BASE_Url + "/billyexjg/api/v1/monitorvideo/video.do";


	// SharePerferences存储的文件名
	public static final String PREFERENCES_NAME = "com_enforcement";

	// 存入sp文件的键值
	public static final String KEY_USER_NAME = "userRealName";
	/**
	 * The string values are the actual key names written into the PREFERENCES_NAME file. Changing
	 * one leaves data saved under the old key unreachable.
	 */
	public static final String KEY_USER_ID = "empid";
	public static final String KEY_USER_ORG = "userOrgName";
	public static final String KEY_ORGCODE = "orgcode";
	public static final String KEY_EMPCODE = "empcode";
	public static final String KEY_USER_ORG_ID = "userOrgId";
	public static final String KEY_ORGLEVEL = "orglevel";

	/**
	 * The five values differ from one another, so the sids saved for each table kind do not
	 * overwrite each other in the shared file.
	 */
	public static final String KEY_PRODUCE_TABLE_SIDS = "produce_sids";
	public static final String KEY_CIRCULATION_TABLE_SIDS = "circula_sids";
	public static final String KEY_CATER_TABLE_SIDS = "cater_sids";
	public static final String KEY_SCORES_TABLE_SIDS = "scores_sids";
	public static final String KEY_FOOD_INSPECT_SIDS = "food_inspect_sids";
}
