package unnamed;

/**
 * @Description: 启动页统一管理
 **/
public interface SplashConfig {
    /**
     * 启动页 路径
     */
    String splashUrl = "https://app-resources.example/" + ResourceUtils.getMetaInt("product")+"/splash/s0.png";
}
