/*
 * LitePal-backed record holding a public title and image string.
 */
package tai.led.dammu.entity;

import org.litepal.crud.LitePalSupport;

public class DataModel extends LitePalSupport {


    public String title;
    public String image;

}
