/*
 * LitePal-persisted record made only of public string fields, among them title, image, score,
 * sysId and type.
 */
package tai.led.dammu.entity;

import org.litepal.crud.LitePalSupport;

public class YouxiModel extends LitePalSupport {

    public String title;

    public String biaoqian;

    public String image;

    public String renqi;

    public String score;

    public String sysId;

    public String type;

    public String huamian;

    public String yunyingshang;

}
