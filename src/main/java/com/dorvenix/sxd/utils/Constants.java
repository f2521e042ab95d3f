package com.dorvenix.sxd.utils;

/**
 * 常量类
 */
public class Constants
{
    /**
    * 基地址
    * */
    public static final String BASE = "https://app.grocery.example";

    /**
     * 获取首页数据
     * */
    public static final String GET_INDEX_URl = BASE + "/index/getIndex";
    /**
     * 获取支持的城市列表
     * */
    public static final String GET_OPEN_AREA_API = BASE + "/index/getOpenArea";
    /**
     * 根据经纬度获取最近服务点或商品
     * */
    public static final String HOME_SERVICE_POINT_API = BASE + "/index/listNearServicePoint";
    /**
     * 首页获取banner信息
     * */
    public static final String HOME_BANNER_URl = BASE + "/index/getBannerWare12020";
    /**
     * 手机号登录
     * */
    public static final String USER_LOGIN_API = BASE + "/userLogin/login";
    /**
     * 绑定邀请人
     * */
    public static final String BIND_INVITER_API = BASE + "/userLogin/bindingInviter";
    /**
     * 获取用户的问题的提示
     * */
    public static final String USER_QUESTION_API = BASE + "/userLogin/getUserQuestion";
    /**
     * 首页根据经纬度查询距离
     * */
    public static final String JUDGE_DISTANCE_API=BASE + "/index/judgeDistance";
    /**
     * 获取最新的apk进行更新
     * */
    public static final String GET_CHECK_UPDATE_URL = BASE + "/systemApi/getCheckUpdateApk";
    /**
     * 获商品列表
     * */
    public static final String GET_STORE_WARElIST_API = BASE + "/storeApi/getAllWareByServiceIdAndWareId";
    /**
     * 获取店铺tag
     * */
    public static final String STORE_TAG_LIST_API = BASE + "/storeApi/listTagByServiceId";
    /**
     * 购物车购物车列表
     * */
    public static final String STORE_SHOP_CART_API = BASE + "/shoppingCartApi/listShoppingCartByServiceId";
    /**
     * 获取购物车列表
     * */
    public static final String SHOPPING_CART_API_URL = BASE + "/shoppingCartApi/listShoppingCart12020";
    /**
     * 商品详情
     * */
    public static final String GOOGS_INFO_URL = BASE + "/index/infoWare";
    /**
     * 获取热门商品
     * */
    public static final String RECOMMEND_URL = BASE + "/index/getPopularWare13000";
    /**
     * 获取首页领券优惠
     * */
    public static final String HOME_COUPON_URL = BASE + "/couponApi/listNewCouponUser";
    /**
     * 获取商品分类的种类
     * */
    public static final String GET_LIST_WARE_SORT_API = BASE + "/sort/listSortByIndexSortId2";
    /**
     * 获取商品列表的种类
     * */
    public static final String TYPE_INFO_URL = BASE + "/sort/listWareBySortId";

    /**
    * 加入购物车
    * */
    public static final String ADD_SHOPPING_CART_URL = BASE + "/shoppingCartApi/addShoppingCart2";

    /**
    * 修改购物车列表
    * */
    public static final String UPDATE_SHOPPING_CART_URL = BASE + "/shoppingCartApi/updateShoppingCart2";

    /**
     * 获取参数配置applets
     * */
    public static final String APPLETS_API= BASE + "/systemApi/applets";
    /**
     * 按关键字搜索店铺商品
     * */
    public static final String SEARCH_STORE_WARE_API = BASE + "/storeApi/listWareByKeyword";
    /**
    * 判断是否收藏
    * */
    public static final String STORE_IS_STAR = BASE + "/storeApi/isCollection";
    /**
     * 取消店铺收藏
     * */
    public static final String CANCEL_STAR_STORE_API = BASE + "/storeApi/serviceCollectionRemove";

    /**
     * 店铺收藏
     * */
    public static final String STAR_STORE_API = BASE + "/storeApi/serviceCollectionSave";

    /**
     * 获取商铺获取直播状态
     * */
    public static final String GET_LIVE_STATUS_API = BASE + "/storeApi/getLiveStatus";

    /**
    * 获取店铺信息
    * */
    public static final String GET_STORE_BY_WAREID = BASE + "/storeApi/getStore";

    /**
     * 首页红包商品
     * */
    public static final String HOME_RED_PACKET_API = BASE + "/index/redPacketWare13000";

    /**
     * 获取所有用户数量
     * */
    public static final String GET_ALL_USER_COUNT_API = BASE + "/userLogin/getAllUserCount";

    /**
     * 获取绑定的邀请码
     * */
    public static final String GET_INVITE_CODE_BY_USER_ID_API = BASE + "/userWare/getInviteCodeByUserId";
    /**
     * 获取收藏店铺
     * */
    public static final String STORE_COLLECTION_LIST_API = BASE + "/storeApi/serviceCollectionList";
    /**
     * 获取商品的评论列表
     */
    public static final String WARE_COMMENT_LIST_API = BASE + "/userWare/wareCommentList";
    /**
     * 获取活动列表
     * */
    public static final String ACTIVITY_BY_BANNER_ID_API = BASE + "/index/listWareByBannerId13000";

    /**
     * 更新用户信息
     * */
    public static final String UPDATE_USER_API = BASE + "/userLogin/updateUser";
    /**
     * 获取用户积分
     * */
    public static final String USER_POINT_API = BASE + "/userLogin/getUserPoint";
    /**
    * 获取商店左侧的列表
    * */
    public static final String GET_STORE_LEFT_API = BASE + "/storeApi/listTagByServiceId";
    /**
     * 获取商店综合排序
     * */
    public static final String LIST_STORE_WARE_SORT_API = BASE + "/storeApi/listStoreWareBySortId2";
    /**
     * 获取商店右侧商品综合排序
     * */
    public static final String GET_STORE_RIGHT_API = BASE + "/storeApi/listWareByServicePoint";
    /**
     * 获取店铺配送信息
     *
     * */
    public static final String GET_SERVICE_MSG_API = BASE + "/storeApi/getServiceMsg12020";
    /**
     * 获取订单列表
     * */
    public static final String ORDER_API = BASE+"/orderApiController/listOrder";
    /**
     * 添加收货地址
     * */
    public static final String ADD_USER_ADDRESS_API = BASE + "/orderApiController/addUserAddress";
    /**
     * 获取收货地址
     * */
    public static final String LIST_ADDRESS_API = BASE + "/orderApiController/listAddress";

    /**
     * 按距离获取地址列表
     * */
    public static final String ORDER_LIST_ADDRESS_API = BASE + "/orderApiController/listAddressByDistance";
    /**
     * 删除收货地址
     * */
    public static final String DELETE_USER_ADDRESS = BASE + "/userWare/deleteUserAddress";
    /**
     * 请求填单页的数据
     * */
    public static final String GET_FILL_ORDER_API = BASE + "/orderApiController/getOrder12020";


    /**
     * 计算配送时间
     * */
    public static final String GET_POST_TIME_API = BASE + "/orderApiController/getPostTime";

    /**
     * 获取订单状态信息
     * */
    public static final String ORDER_INFO_NUM_API = BASE + "/orderApiController/infoOrderStatus";
    /**
     * 判断订单
     * */
    public static final String JUDGE_ORDER_API = BASE + "/orderApiController/judgeOrder12020";

    /**
     * 通过银行获取优惠券
     * */
    public static final String COOPERATION_BANK_COUPON_LIST_API = BASE + "/cooperation/cooperationCouponList";
    /**
     * 取消订单
     * */
    public static final String CANCEL_ORDER_API = BASE + "/orderApiController/cancelOrder12020";

    /**
     * 删除订单
     * */
    public static final String DELETE_ORDER_API = BASE + "/orderApiController/deleteOrder";

    /**
     * 生成订单
     * */
    public static final String ORDER_CREATE_API = BASE + "/orderApiController/createOrder12020";
    /**
     * 获取订单详情
     * */
    public static final String ORDER_DETAIL_API = BASE + "/orderApiController/getInfoOrder";
    /**
     * 支付订单
     * */
    public static final String PAY_ORDER_API = BASE + "/payApi/payOrder";
    /**
     * 发表评论
     * */
    public static final String EVALUATE_ORDER_API=BASE + "/orderApiController/evaluateOrder";
    /**
     * 确认收货
     * */
    public static final String RECEIVING_ORDER_API= BASE + "/orderApiController/receivingOrder";
    /**
     * 列表售后的列表
     * */
    public static final String ORDER_LIST_API=BASE + "/refundApi/orderList";
    /**
    * 售后详情
    * */
    public static final String REUNFD_INFO_API = BASE + "/refundApi/refundInfo";
    /**
     * 售后列表
     * */
    public static final String REFUND_LIST_API = BASE + "/refundApi/listRefund";
    /**
     * 添加售后信息
     * */
    public static final String ADD_REFUND_API = BASE + "/refundApi/addRefund";
    /**
     * 获取店铺自提点信息
     * */
    public static final String GET_STORE_PICKUP_POINT_API = BASE + "/orderApiController/getStorePickupPoint";
    /**
     * 兑换优惠券
     * */
    public static final String EXCHANGE_COUPON_API = BASE + "/couponApi/exchangeCoupon";
    /**
     * 获取优惠券详情
     * */
    public static final String COUPON_READ_API = BASE + "/couponApi/read";
    /**
     * 获取用户消息
     * */
    public static final String GET_USER_MESSAGE_API = BASE + "/userWare/getUserMessage";
    /**
     * 获取用户新消息数量
     * */
    public static final String GET_USER_NEW_MESSAGE_COUNT_API = BASE + "/userWare/getUserNewMessageCount";
    /**
     * 获取三种消息类型
     * */
    public static final String GET_THREE_NEW_MESSAGE_COUNT_API = BASE + "/userWare/getThreeNewMessageCount";
    /**
     * 获取默认地址
     * */
    public static final String GET_DEFAULT_ADDRESS_API = BASE + "/userLogin/getDefaultAddress";

    /**
     * 签到api接口
     * */
    public static final String SIGN_IN_API = BASE + "/userWare/sign";

    /**
     * 更新地址
     * */
    public static final String UPDATE_ADDRESS_API = BASE + "/orderApiController/updateAddress";
    /**
     * 根据id获取地址
     * */
    public static final String GET_ADDRESS_BY_ID_API = BASE + "/orderApiController/getAddressById";
    /**
     * 批量删除已失效商品
     * */
    public static final String BATCH_DELETE_BYID_API = BASE + "/shoppingCartApi/deleteByLoseEfficacy";
    /**
     * 按类型获取优惠券列表
     * */
    public static final String COUPON_API = BASE + "/couponApi/listCouponByType";
    /**
     * 通过banner获取子类
     * */
    public static final String LIST_INDEX_SORT_API = BASE + "/index/listIndexSort12020";
    /**
     * 获取左侧分类
     * */
    public static final String LIST_SORT_BY_SORT_ID_API = BASE + "/storeApi/listSortByIndexSortId12020";
    /**
     * 获取右侧分类
     * */
    public static final String LIST_RIGHT_WARE_SORT_API = BASE + "/storeApi/listStoreWareBySortId12020";
    /**
     * 获取优惠卷
     * */
    public static final String LIST_COUPON_USER_BY_PARENTID_API = BASE + "/couponApi/listCouponUserByParentId";
    /**
     * 建议反馈
     * */
    public static final String ADD_ADVICE_API = BASE + "/systemApi/addAdvice";
    /**
     * 获取快递配送信息
     * */
    public static final String GET_EXPRESS_DELIVERY_MSG_API = BASE + "/systemApi/getExpressDeliveryMsg";
    /**
     * 绑定Rid
     * */
    public static final String BIND_RID_API = BASE + "/userLogin/bindingRegistrationid";
    /**
     * 取消绑定Rid
     * */
    public static final String CANCEL_BIND_RID_API = BASE + "/userLogin/cancelBindingRegistrationid";

    /**
     * 获取用户协议
     * */
    public static final String USER_AGREEMENT_API = BASE + "/userLogin/getUserAgreement";
    /**
     * 上传图片到oss
     * */
    public static final String UPLOAD_TO_OSS_API = BASE + "/api/uploadToOSS_IOS";
    /**
     * 获取书签分类
     * */
    public static final String BOOK_MARK_API = BASE + "/index/bookmarkPage13000";
    /**
     * 获取活动下单提示
     * */
    public static final String ACTIVITY_ORDER_TIP_API = BASE + "/systemApi/activityCreateOrderTip";
    /**
     * 获取签到列表
     * */
    public static final String SIGN_LIST_BY_WEEK_API = BASE + "/userWare/listSignByWeek";
    /**
     * 我的签到记录
     * */
    public static final String SIGN_LIST_BY_MONTN_API = BASE + "/userWare/listMySign";
    /**
     * 获取Nbcb授权token
     * */
    public static final String GET_NBCB_AUTH_TOKEN_API = BASE + "/nbBank/getNbcbAuthToken";
    /**
     * 用户滑动验证
     * */
    public static final String USER_CAPTCHA_VERIFY_API = BASE + "/userverify/sendCaptchaVerify";
    /**
    * 用户转账
    * */
    public static final String GIVE_AWAY_API = BASE + "/userCenter/giveAway";
    /**
     * 钱包记录
     * */
    public static final String WALLET_LOG_API = BASE + "/userCenter/walletLog";
    /**
     * 提现申请记录
     * */
    public static final String WITHDRAW_APPLY_LOG_API = BASE + "/userCenter/withdrawApplyLog";
    /**
     * 我的钱包
     * */
    public static final String MY_WALLET_API = BASE + "/userCenter/myWallet";
    /**
    * 提现
    * */
    public static final String WITHDARW_API = BASE + "/userCenter/withdraw";
    /**
     * 我的钱包提现
     * */
    public static final String MY_WALLET_WITHDRAW_API = BASE + "/userCenter/myWalletWithdraw";
    /**
     * 绑定钱包提现账户
     * */
    public static final String BIND_WITHDARW_ACCOUNT_API = BASE + "/userCenter/bindWalletWithdrawAccount";
    /**
     * 银行优惠券创建订单
     * */
    public static final String COOPERATION_BANK_CREATE_ORDER_API = BASE + "/cooperation/cooperationBankCreateOrder";
    /**
     * 获取新优惠券列表
     * */
    public static final String ORDER_COUPON_NEW_API = BASE + "/couponApi/listCouponNew12020";
    /**
     * 判断店铺自提
     * */
    public static final String JUDGE_STORE_MENTION_API = BASE + "/orderApiController/judgeStoreMention";
    /**
     * 微信一键登陆
     * */
    public static final String WEIXIN_INFO_LOGIN_API = BASE + "/userLogin/decodeUserInfoApp";
    /**
     * 删除购物车
     * */
    public static final String CART_DELETE_BYID_API = BASE + "/shoppingCartApi/deleteById";
    /**
     * 删除购物车通过商家名
     * */

    public static final String DELETE_SHOP_CART_BY_SERVICE = BASE + "/shoppingCartApi/deleteShoppingCartByService";
    /***
    * 绑定手机认证
    * */
    public static final String WXCHAT_BING_PHONE_API = BASE + "/userLogin/wechatBindingPhoneApp";


}
