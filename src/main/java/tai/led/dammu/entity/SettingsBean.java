/*
 * LitePal-persisted settings for showing text: duration, size, text and background colours, px,
 * face, a type, the text itself, and background type, picture and resource. One constructor copies
 * another bean and the other takes six display values; everything else is plain getters and
 * setters.
 */
package tai.led.dammu.entity;

import org.litepal.crud.LitePalSupport;

public class SettingsBean extends LitePalSupport {



    private int duration;
    private int size;//文字大小
    private int textcolor;//文字颜色
    private int bgcolor;//背景颜色
    private int px;
    private int face;
    private int type; //类型
    private String text; //文字
    /**
     * Boxed Long, so it stays null until set; the copy constructor does not carry it over, leaving
     * a copy's id null.
     */
    private Long id;
    private int bgtype;//背景类型
    private String bgpic;//背景图
    private int bgresource;//背景资源


    /**
     * Copies every display field from bean, including text and the background fields, but not id,
     * and sets type to 2 whatever the source holds: copying a bean with type 5 gives a bean with
     * type 2. A null bean throws NullPointerException on the first read.
     */
    public SettingsBean(SettingsBean bean) {
        this.duration = bean.duration;
        this.size = bean.size;
        this.textcolor = bean.textcolor;
        this.bgcolor = bean.bgcolor;
        this.px = bean.px;
        this.face = bean.face;
        this.type = 2;
        this.bgtype = bean.bgtype;
        this.bgpic = bean.bgpic;
        this.bgresource = bean.bgresource;
        this.text = bean.text;

    }

     /**
      * Sets only the six display values; type, bgtype and bgresource stay 0 and text, bgpic and id
      * stay null.
      */
     public SettingsBean(int duration, int size, int textcolor, int bgcolor, int px, int face) {
        this.duration = duration;
        this.size = size;
        this.textcolor = textcolor;
        this.bgcolor = bgcolor;
        this.px = px;
        this.face = face;


    }

    public int getBgcolor() {
        return bgcolor;
    }

    public String getBgpic() {
        return bgpic;
    }

    public int getBgresource() {
        return bgresource;
    }

    public int getBgtype() {
        return bgtype;
    }

    public int getDuration() {
        return duration;
    }

    public int getFace() {
        return face;
    }

    public Long getId() {
        return id;
    }

    public int getPx() {
        return px;
    }

    public int getSize() {
        return size;
    }

    public String getText() {
        return text;
    }

    public int getTextcolor() {
        return textcolor;
    }

    public int getType() {
        return type;
    }

    public void setBgcolor(int bgcolor) {
        this.bgcolor = bgcolor;
    }

    public void setBgpic(String bgpic) {
        this.bgpic = bgpic;
    }

    public void setBgresource(int bgresource) {
        this.bgresource = bgresource;
    }

    public void setBgtype(int bgtype) {
        this.bgtype = bgtype;
    }

    public void setDuration(int duration) {
        this.duration = duration;
    }

    public void setFace(int face) {
        this.face = face;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public void setPx(int px) {
        this.px = px;
    }

    public void setSize(int size) {
        this.size = size;
    }

    public void setText(String text) {
        this.text = text;
    }

    public void setTextcolor(int textcolor) {
        this.textcolor = textcolor;
    }

    public void setType(int type) {
        this.type = type;
    }
}
