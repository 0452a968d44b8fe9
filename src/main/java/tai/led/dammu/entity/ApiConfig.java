package tai.led.dammu.entity;

/**
 * 网络接口.
 */
public class ApiConfig {

    /** 基础 . */
    public static final String baseUrl = "https://203.0.113.10/m/";

    /** 注册接口 . */
    public static final String register = "api/doRegister";

    /** 登录接口 . */
    public static final String login = "api/dologin";

    /** 配置接口 . */
    public static final String queryConfigByKey = "api/queryConfigByKey";

    /** 修改密码接口 . */
    public static final String modifyPw = "api/updatePsw";

    /** 修改VIP接口 . */
    public static final String modifyVip = "api/updateVip";

    /** 查询VIP价格接口 . */
    public static final String queryVipPriceByKey = "api/queryVipPriceByKey";

    /** 删除账号接口 . */
    public static final String delAccount = "api/delAccount";
}
