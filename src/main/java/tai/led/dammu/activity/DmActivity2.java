/*
 * Full-screen activity that scrolls a text banner across the screen with one endlessly repeating
 * ObjectAnimator and lets the user change how it looks. All choices live in the shared settings
 * bean. It starts from defaults and may be swapped for a LitePal record, looked up by the "id"
 * extra on a background thread. Every control writes one field into it and then calls
 * refreshSettings. That method reapplies colour, size, text, background, typeface and direction to
 * the BulletTextView and restarts the animator. Taps, the setting button and back press swap
 * visibility between the head and foot bars and the settings panel.
 */
package tai.led.dammu.activity;

import android.animation.ObjectAnimator;
import android.annotation.SuppressLint;
import android.content.res.Resources;
import android.graphics.Color;
import android.graphics.Typeface;
import android.text.Editable;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.WindowManager;
import android.view.animation.LinearInterpolator;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;

import androidx.activity.result.ActivityResultLauncher;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.qmuiteam.qmui.alpha.QMUIAlphaImageButton;
import com.qmuiteam.qmui.layout.QMUIRelativeLayout;
import com.qmuiteam.qmui.widget.QMUIRadiusImageView2;
import com.qmuiteam.qmui.skin.QMUISkinManager;
import com.qmuiteam.qmui.widget.QMUIWindowInsetLayout;
import com.qmuiteam.qmui.widget.dialog.QMUIBottomSheet;
import com.quexin.pickmedialib.PickerMediaContract;
import com.quexin.pickmedialib.PickerMediaParameter;

import kotlin.Pair;
import kotlin.Unit;
import kotlin.concurrent.ThreadsKt;
import kotlin.jvm.functions.Function0;

import java.util.HashMap;
import java.util.Objects;

import org.jetbrains.anko.CustomViewPropertiesKt;
import org.jetbrains.anko.Sdk27PropertiesKt;
import org.jetbrains.anko.internals.AnkoInternals;
import org.litepal.LitePal;

import tai.led.dammu.R;
import tai.led.dammu.ViewIds;
import tai.led.dammu.ad.AdActivity;
import tai.led.dammu.c.BackgroundAdapter;
import tai.led.dammu.c.TypefaceAdapter;
import tai.led.dammu.d.PermissionHelper;
import tai.led.dammu.d.ResourceProvider;
import tai.led.dammu.d.SimpleTextWatcher;
import tai.led.dammu.entity.SettingsBean;
import tai.led.dammu.view.BulletTextView;
import tai.led.dammu.view.ColorPickerView;

public final class DmActivity2 extends AdActivity
{
    private BackgroundAdapter bgAdapter = new BackgroundAdapter(); // 背景适配器
    private TypefaceAdapter faceAdapter = new TypefaceAdapter(); // 字体适配器
    private ObjectAnimator marqueeAnimator; // 跑马灯动画
    private ActivityResultLauncher<PickerMediaParameter> imagePickerLauncher; // 图片选择
    /**
     * Shared state for every listener and for refreshSettings. Each reader checks for null because
     * the database load below can assign a null result, and each then falls back to its own
     * default.
     */
    private SettingsBean settings = new SettingsBean(10000, 200, -1, -16777216, 0, 1); // 弹幕设置
    /**
     * Read only by toggleHeader; when true, both bars are forced hidden whatever their current
     * state.
     */
    private boolean headHidden;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_dm2;
    }

    @Override
    protected void initView() {
        // Type 2 is written only into the default bean. A record loaded below replaces the whole
        // object and keeps whatever type it holds.
        if (settings != null) settings.setType(2);

        // 全屏无状态栏
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        overridePendingTransition(R.anim.fade_in, R.anim.fade_out);

        // The query runs off the UI thread. The thread(...) arguments start it at once as a
        // non-daemon thread with no custom class loader, name or priority.
        if (getIntent().hasExtra("id")) {
            // 在后台线程中运行
            ThreadsKt.thread(true, false, null, null, -1, new Function0<Unit>() {
                public final void loadSettingFromDb() {
                    long settingId = getIntent().getLongExtra("id", 0); // 从数据库加载弹幕设置
                    // LitePal.find returns null when no row has this id; that null is still posted
                    // and assigned to settings below.
                    SettingsBean loaded = LitePal.find(SettingsBean.class, settingId);

                    if (loaded != null && loaded.getBgcolor() == 0) { // 背景默认值
                        loaded.setBgcolor(Color.parseColor("#00FFFF"));
                    }
                    // The loaded record replaces the defaults on the UI thread, after initView has
                    // finished with them, and refreshSettings touches views, so both are posted.
                    runOnUiThread(() -> {
                        // The text that initTextInput copied from the "dmstr" extra lives in the
                        // replaced default bean, so after this swap the record's own text is what
                        // the banner shows.
                        settings = loaded;
                        refreshSettings();
                    });
                }

                @Override
                public Unit invoke() {
                    loadSettingFromDb();
                    return Unit.INSTANCE;
                }
            });
        }

        // startMarquee runs before initTextInput, so the first path is measured on whatever text
        // the view held from the layout; the path is recomputed later by edits or by
        // refreshSettings.
        bindBasicListeners();
        startMarquee(); // 开启弹幕动画
        initTextInput(); // 输入框设置
        bindSettingListeners(); // 设置界面交互
        RecyclerView recyclerView = findViewById(ViewIds.rvFace);

        recyclerView.setLayoutManager(new LinearLayoutManager(activity, LinearLayoutManager.HORIZONTAL, false));
        recyclerView.setAdapter(faceAdapter);

        FrameLayout frameLayout = findViewById(ViewIds.bannerContainer);
        showBanner(frameLayout);
    }

    @Override
    protected void redirectToMinecd() {
        super.redirectToMinecd();

        View playButton = findViewById(ViewIds.playButton);
        // Starting the next screen is posted to the play button's message queue, so it runs after
        // the current UI work, including the superclass handling, has finished; this activity then
        // closes.
        playButton.post(new Runnable() {
            @Override
            public final void run() {
                // An empty Pair array means the started activity gets no extras.
                AnkoInternals.internalStartActivity(DmActivity2.this, MinecdActivity.class, new Pair[0]);
                DmActivity2.this.finish();
            }
        });
    }

    // region 初始化
    private void startMarquee() { // 开启弹幕动画
        // Builds the one animator every other method reuses. ObjectAnimator resolves the "dx"
        // property by reflection to a setDx(float) setter on BulletTextView, so renaming that
        // setter stops the motion.
        BulletTextView view = findViewById(ViewIds.bulletText);
        DisplayMetrics display = getResources().getDisplayMetrics();

        final float startFinishX = display.widthPixels;
        // Example: with a 1080 px wide screen and a 600 px text width, the text moves from 1080 to
        // -600 - 1080 = -1680, which is 2760 px per pass.
        final float endFinishX = (-((BulletTextView) findViewById(ViewIds.bulletText)).getTextWidth()) - display.widthPixels;

        // 对象属性动画
        ObjectAnimator anim = ObjectAnimator.ofFloat(view, "dx", startFinishX, endFinishX);
        anim.setInterpolator(new LinearInterpolator());

        // Duration is one full pass in milliseconds, so a shorter duration over the same distance
        // means faster text.
        anim.setDuration(settings != null ? settings.getDuration() : 2000);
        // INFINITE with RESTART jumps back to the start value after each pass instead of
        // reversing, so the text re-enters from the same edge. The animator never ends on its own,
        // which is why onDestroy cancels it.
        anim.setRepeatCount(ObjectAnimator.INFINITE);
        anim.setRepeatMode(ObjectAnimator.RESTART);

        marqueeAnimator = anim;
        if (anim != null) {
            anim.start();
        }
    }

    private void bindBasicListeners() {
        findViewById(ViewIds.backButton).setOnClickListener(view -> {
            finish();
        });

        findViewById(ViewIds.playButton).setOnClickListener(view -> {
            showAd();
        });

        findViewById(ViewIds.phraseButton).setOnClickListener(view -> {
            showPhraseDialog();
        });

        BulletTextView marqueeText = findViewById(ViewIds.bulletText);
        if (marqueeText != null) {
            // A View holds one click listener, so this one is replaced when bindSettingListeners
            // sets its own on the same view later in initView.
            marqueeText.setOnClickListener(view -> toggleHeader());
        }
    }

    private void initTextInput() { // 输入框初始化
        BulletTextView displayText = findViewById(ViewIds.bulletText);
        if (displayText != null) {
            // A missing "dmstr" extra counts as an empty text, which refreshSettings swaps for the
            // default phrase.
            displayText.setText(Objects.toString(getIntent().getStringExtra("dmstr"), ""));
        }

        if (settings != null) {
            // The same string goes into settings, so the default bean carries it before any edit
            // or refresh.
            settings.setText(Objects.toString(getIntent().getStringExtra("dmstr"), ""));
        }

        EditText editText = (EditText) findViewById(ViewIds.inputText);
        if (editText != null) {
            // Every change writes the whole field text into settings and the banner, then
            // recomputes the path. Unlike refreshSettings, an empty field is shown as empty and is
            // not replaced by the default phrase.
            editText.addTextChangedListener(new SimpleTextWatcher() {
                @Override
                public void afterTextChanged(Editable s) {
                    if (settings != null) settings.setText(String.valueOf(s));

                    BulletTextView displayText = findViewById(ViewIds.bulletText);
                    if (displayText != null) {
                        displayText.setText(String.valueOf(settings != null ? settings.getText() : null));
                    }

                    ObjectAnimator animator = marqueeAnimator; // 弹幕动画
                    if (animator != null) {

                        Resources resources = getResources();
                        DisplayMetrics displayMetrics = resources.getDisplayMetrics();
                        // After each edit the path is recomputed from the new text width, in the
                        // stored direction, as refreshSettings does.
                        float startFrom = displayMetrics.widthPixels;

                        // Example: screen 1080 px, text 600 px gives endTo = -1680. Direction 2
                        // then runs 1080 to -1680, and any other direction runs -1680 to 1080.
                        float endTo = -(((BulletTextView) findViewById(ViewIds.bulletText)).getTextWidth()) - startFrom;

                        if (settings != null && settings.getPx() == 2) {
                            animator.setFloatValues(startFrom, endTo); // 从后往前运动
                        } else {
                            animator.setFloatValues(endTo, startFrom);
                        }
                    }

                    ObjectAnimator  anim = marqueeAnimator;
                    if (anim != null) {
                        // start() follows setFloatValues, so a pass begins again with the new text
                        // width instead of carrying on along the old path.
                        anim.start();
                    }
                }
            });
        }
    }

    @SuppressLint("ClickableViewAccessibility")
    private void bindSettingListeners() {// 设置界面交互

        // This replaces the toggleHeader listener from bindBasicListeners, so banner taps follow
        // the panel-aware logic below.
        BulletTextView btView = findViewById(ViewIds.bulletText);
        btView.setOnClickListener(view -> {

            NestedScrollView nsWrap = (NestedScrollView) findViewById(ViewIds.nsvSetting);

            // While settings are open, a tap closes them and
            // shows head and foot again. Otherwise a tap toggles head and foot together.
            if (nsWrap.getVisibility() == View.VISIBLE) { // 设置菜单是否显示中

                FrameLayout flSetting = (NestedScrollView) findViewById(ViewIds.nsvSetting);
                flSetting.setVisibility(View.GONE);

                QMUIRelativeLayout rlFoot = (QMUIRelativeLayout) findViewById(ViewIds.foot);
                rlFoot.setVisibility(View.VISIBLE);
                QMUIWindowInsetLayout nsHead = (QMUIWindowInsetLayout) findViewById(ViewIds.head);
                nsHead.setVisibility(View.VISIBLE);

            } else {

                QMUIRelativeLayout rlFoot = (QMUIRelativeLayout) findViewById(ViewIds.foot);

                // The foot's visibility decides the new state, and the head is set to match it.
                if (rlFoot.getVisibility() == View.VISIBLE) {

                    rlFoot.setVisibility(View.GONE);
                    QMUIWindowInsetLayout nsHead = (QMUIWindowInsetLayout) findViewById(ViewIds.head);
                    nsHead.setVisibility(View.GONE);

                } else {

                    rlFoot.setVisibility(View.VISIBLE);
                    QMUIWindowInsetLayout nsHead = (QMUIWindowInsetLayout) findViewById(ViewIds.head);
                    nsHead.setVisibility(View.VISIBLE);
                }
            }

        });

        ImageView settingButton = (ImageView) findViewById(ViewIds.settingButton);
        if (settingButton != null) {
            // Opening the panel hides both bars. A banner tap or back press reverses this and
            // shows both bars again.
            settingButton.setOnClickListener(view -> {

                NestedScrollView nsSetting = (NestedScrollView) findViewById(ViewIds.nsvSetting);
                nsSetting.setVisibility(View.VISIBLE);

                RelativeLayout rlFoot = (QMUIRelativeLayout) findViewById(ViewIds.foot);
                rlFoot.setVisibility(View.GONE);

                QMUIWindowInsetLayout nsHead = (QMUIWindowInsetLayout) findViewById(ViewIds.head);
                nsHead.setVisibility(View.GONE);

            });
        }

        RadioGroup directionGroup = (RadioGroup) findViewById(ViewIds.directionGroup);
        directionGroup.setOnCheckedChangeListener((group, checkedId) -> {

            // Only these two ids change px. Any other checked id leaves the direction as it was
            // but still refreshes.
            if (checkedId == R.id.textsp) {
                if (settings != null) settings.setPx(1);
            } else if (checkedId == R.id.textzc) {
                if (settings != null) settings.setPx(2);
            }

            refreshSettings();
        });

        RadioGroup speedGroup = (RadioGroup) findViewById(ViewIds.speedGroup);
        speedGroup.setOnCheckedChangeListener((group, checkedId) -> {

            // Each step shortens a pass by 2000 ms, from 10000 ms for text1 to 2000 ms for text5.
            // Ids not listed keep the current duration.
            switch(checkedId) {
                case R.id.text1:
                    if (settings != null) settings.setDuration(10000);
                    break;
                case R.id.text2:
                    if (settings != null) settings.setDuration(8000);
                    break;
                case R.id.text3:
                    if (settings != null) settings.setDuration(6000);
                    break;
                case R.id.text4:
                    if (settings != null) settings.setDuration(4000);
                    break;
                case R.id.text5:
                    if (settings != null) settings.setDuration(2000);
                    break;
            };

            refreshSettings();
        });

        RadioGroup sizeGroup = (RadioGroup) findViewById(ViewIds.sizeGroup);
        if (sizeGroup != null) {

            sizeGroup.setOnCheckedChangeListener((group, checkedId) -> {

                // Sizes rise in steps of 200, from 200 for size1 to 1000 for size5.
                // refreshSettings hands the value to BulletTextView.setTextSize, and the path is
                // then recomputed from the new text width.
                switch(checkedId) {
                    case R.id.size1:
                        if (settings != null) settings.setSize(200);
                        break;
                    case R.id.size2:
                        if (settings != null) settings.setSize(400);
                        break;
                    case R.id.size3:
                        if (settings != null) settings.setSize(600);
                        break;
                    case R.id.size4:
                        if (settings != null) settings.setSize(800);
                        break;
                    case R.id.size5:
                        if (settings != null) settings.setSize(1000);
                        break;
                };

                refreshSettings();
            });
        }

        // The adapter position is stored as the typeface index. It is used later to index
        // ResourceProvider.getTypefaceList(), so positions must match that list.
        faceAdapter.setOnItemClickListener((adapter, view, i) -> {
            if (settings != null) settings.setFace(i);

            refreshSettings();

            faceAdapter.setSelectedPosition(i);
        });

        ColorPickerView textColorPicker = (ColorPickerView) findViewById(ViewIds.textColorPicker);
        // Seven colour ints for the text picker; the background picker below uses the same list
        // with its first and last entries swapped. The indicator starts at position (0, 0).
        textColorPicker.setColors(-1, -65536, -256, -16776961, -16711936, -65281, -16777216);
        textColorPicker.setIndicatorPosition(0, 0);

        textColorPicker.setOnColorPickerChangeListener(new ColorPickerView.OnColorPickerChangeListener() {
            @Override
            public void onColorChanged(ColorPickerView picker, int color) {

                // A text colour doesn't change bgtype, so it combines with any background mode.
                if (settings != null) settings.setTextcolor(color);

                ColorPickerView colorPicker = (ColorPickerView) findViewById(ViewIds.textColorPicker);
                colorPicker.setIndicatorColor(color);

                QMUIRadiusImageView2 ivColor = findViewById(ViewIds.textColorPreview);
                ivColor.setBackgroundColor(color);

                refreshSettings();
            }

            @Override
            public void onStartTrackingTouch(ColorPickerView picker) {
            }

            @Override
            public void onStopTrackingTouch(ColorPickerView picker) {
            }
        });

        ColorPickerView bgColorPicker = (ColorPickerView) findViewById(ViewIds.bgColorPicker);
        bgColorPicker.setColors(-16777216, -65536, -256, -16776961, -16711936, -65281, -1);
        bgColorPicker.setIndicatorPosition(0, 0);

        bgColorPicker.setOnColorPickerChangeListener(new ColorPickerView.OnColorPickerChangeListener() {
            @Override
            public void onColorChanged(ColorPickerView picker, int color) {

                // A colour pick also switches the background mode to 1. refreshSettings then
                // applies the colour even if an image, shape or picture was active before.
                if (settings != null) settings.setBgcolor(color);
                if (settings != null) settings.setBgtype(1);

                ColorPickerView colorPicker = (ColorPickerView) findViewById(ViewIds.bgColorPicker);
                colorPicker.setIndicatorColor(color);

                QMUIRadiusImageView2 ivColor = findViewById(ViewIds.bgColorPreview);
                ivColor.setBackgroundColor(color);

                refreshSettings();
            }

            @Override
            public void onStartTrackingTouch(ColorPickerView picker) {
            }

            @Override
            public void onStopTrackingTouch(ColorPickerView picker) {
            }
        });

        RecyclerView rvbg = findViewById(ViewIds.rvBg);
        rvbg.setLayoutManager(new LinearLayoutManager(activity, LinearLayoutManager.HORIZONTAL, false));
        rvbg.setAdapter(bgAdapter);

        // Mode 2 takes bgresource as an index into ResourceProvider.getImageList().
        bgAdapter.setOnItemClickListener((adapter, view, i) -> {
            if (settings != null) settings.setBgresource(i);
            if (settings != null) settings.setBgtype(2);

            getBgAdapter().setSelectedPosition(i);

            refreshSettings();
        });

        // Mode 3 reuses the same bgresource field, 0 to 5, as an index into
        // ResourceProvider.getShapeList(). Switching between modes 2 and 3 reinterprets the stored
        // index against the other list.
        RadioGroup gradientGroup = (RadioGroup) findViewById(ViewIds.gradientGroup);
        if (gradientGroup != null) {

            gradientGroup.setOnCheckedChangeListener((group, checkedId) -> {

                switch(checkedId) {
                    case R.id.jb1:
                        if (settings != null) settings.setBgresource(0);
                        break;
                    case R.id.jb2:
                        if (settings != null) settings.setBgresource(1);
                        break;
                    case R.id.jb3:
                        if (settings != null) settings.setBgresource(2);
                        break;
                    case R.id.jb4:
                        if (settings != null) settings.setBgresource(3);
                        break;
                    case R.id.jb5:
                        if (settings != null) settings.setBgresource(4);
                        break;
                    case R.id.jb6:
                        if (settings != null) settings.setBgresource(5);
                        break;
                };

                // Mode 3 is set whichever id was checked. An id outside jb1 to jb6 keeps the
                // previous bgresource, which is then read against the shape list.
                if (settings != null) settings.setBgtype(3);

                refreshSettings();
            });
        }

        // The launcher is registered while initView runs. registerForActivityResult must be
        // called before the activity is started.
        imagePickerLauncher = registerForActivityResult(new PickerMediaContract(), result -> {

            // A cancelled pick leaves mode and picture unchanged. The picker is launched with
            // max(1), so index 0 is the single picked item.
            if (result.isPicked()) {
                if (settings != null) settings.setBgtype(4);
                if (settings != null) settings.setBgpic(result.getResultData().get(0).getPath());
                refreshSettings();
            }
        });

        QMUIAlphaImageButton pickImageButton = (QMUIAlphaImageButton) findViewById(ViewIds.pickImageButton);
        pickImageButton.setOnClickListener(view -> {
            // Only onGranted is overridden here, so the picker is launched only after
            // PermissionHelper reports the permission granted.
            PermissionHelper.requestPermissions(activity, new PermissionHelper.PermissionCallback() {
                @Override
                public final void onGranted() {
                    if (imagePickerLauncher != null) {
                        PickerMediaParameter options = new PickerMediaParameter();
                        // The picker is limited to images and to one item, which the result
                        // handler above relies on.
                        options.image();
                        options.max(1);
                        imagePickerLauncher.launch(options);
                    }
                }
            }, new String[]{"android.permission.MANAGE_EXTERNAL_STORAGE"});
        });
    }



    private void refreshSettings() { // 刷新屏幕上弹幕

        // Reapplies every field of settings, not only the one just changed, so any listener can
        // call it after any change. The direction is computed last, after text, size and typeface
        // have been applied, so the text width it reads reflects them.
        BulletTextView btView = findViewById(ViewIds.bulletText);
        btView.setIsfill(true);

        // 字体颜色
        if (btView != null) btView.setTextColor(settings != null ? settings.getTextcolor() : -1);

        // 字体大小
        if (btView != null) btView.setTextSize(settings != null ? settings.getSize() : 200);

        // 弹幕内容
        if (TextUtils.isEmpty(settings != null ? settings.getText() : null) || (settings != null ? settings.getText() : null) == null) {
            // The default phrase is written into settings itself, so it stays stored and later
            // refreshes show it too.
            if (settings != null) settings.setText("我的爱豆!");
        }

        if (btView != null) btView.setText(String.valueOf(settings != null ? settings.getText() : null));

        // 字体背景
        Integer bgtype = settings != null ? settings.getBgtype() : null;
        // Background modes by bgtype: 1 is a solid colour, 2 an index into the image list, 3 an
        // index into the shape list, and 4 a picked picture. Any other value, including null,
        // changes no background here.
        if (bgtype == null || bgtype != 1) {
            if (bgtype == null || bgtype != 2) {
                if (bgtype == null || bgtype != 3) {
                    if (bgtype != null && bgtype == 4) {
                        // Mode 4 loads the picture path into the separate bgImage view with Glide
                        // and gives the banner the whiteno colour resource as its own background.
                        Glide.with(activity).load(settings != null ? settings.getBgpic() : null).into((ImageView) findCachedView(ViewIds.bgImage));
                        BulletTextView bulletView = (BulletTextView) findCachedView(ViewIds.bulletText);
                        if (bulletView != null) {
                            CustomViewPropertiesKt.setBackgroundColorResource(bulletView, R.color.whiteno);
                        }
                    }
                } else {
                    BulletTextView bulletView = (BulletTextView) findCachedView(ViewIds.bulletText);
                    if (bulletView != null) {
                        // Reads position bgresource of the shape list. jb6 stores 5, so the list
                        // needs six entries for every radio to resolve.
                        Object obj = ResourceProvider.getShapeList().get(settings != null ? settings.getBgresource() : 0);
                        Sdk27PropertiesKt.setBackgroundResource(bulletView, ((Number) obj).intValue());
                    }
                }
            } else {
                BulletTextView bulletView = (BulletTextView) findViewById(ViewIds.bulletText);
                if (bulletView != null) {
                    // The index is the bgAdapter position, so the image list order must match the
                    // adapter's items.
                    Object obj = ResourceProvider.getImageList().get(settings != null ? settings.getBgresource() : 0);
                    Sdk27PropertiesKt.setBackgroundResource(bulletView, ((Number) obj).intValue());
                }
            }
        } else {
            BulletTextView bulletView = (BulletTextView) findCachedView(ViewIds.bulletText);
            if (bulletView != null) {
                Sdk27PropertiesKt.setBackgroundColor(bulletView, settings != null ? settings.getBgcolor() :  Color.BLACK);
            }
        }

        BulletTextView bulletView = (BulletTextView) findCachedView(ViewIds.bulletText);
        if (bulletView != null) {
            // The typeface index is the faceAdapter position stored by its click listener. It is 0
            // when settings is null.
            Object obj = ResourceProvider.getTypefaceList().get(settings != null ? settings.getFace() : 0);
            bulletView.settype((Typeface) obj);
        }

        // 弹幕方向
        Integer px = settings != null ? settings.getPx() : null;
        ObjectAnimator anim;
        // Any direction other than 2, including null and 1, runs this branch. The text moves from
        // off screen on the left to just past the right edge.
        if (px == null || px != 2) {
            anim = marqueeAnimator;
            if (anim != null) {
                anim.setDuration(settings != null ? settings.getDuration() : 2000);
            }
            anim = marqueeAnimator;
            if (anim != null) {

                // Example: screen 1080 px, text 600 px gives -1680 to 1080, which is 2760 px per
                // pass; at 10000 ms that is about 0.28 px per millisecond.
                final float startFinishX = - ((BulletTextView) findCachedView(ViewIds.bulletText)).getTextWidth() - getResources().getDisplayMetrics().widthPixels;
                final float endFinishX =  getResources().getDisplayMetrics().widthPixels;

                anim.setFloatValues(startFinishX,endFinishX);
            }
            anim = marqueeAnimator;
            if (anim == null) {
                return;
            }

        } else {
            anim = marqueeAnimator;
            if (anim != null) {
                anim.setDuration(settings != null ? settings.getDuration() : 2000);
            }
            anim = marqueeAnimator;
            if (anim != null) {

                // Direction 2 runs the opposite way: from the right edge to past the left edge by
                // one text width plus one screen width.
                final float startFinishX = getResources().getDisplayMetrics().widthPixels;
                final float endFinishX =  - ((BulletTextView) findCachedView(ViewIds.bulletText)).getTextWidth() - getResources().getDisplayMetrics().widthPixels;

                anim.setFloatValues(startFinishX,endFinishX); // 从后往前运动
            }
            anim = marqueeAnimator;
            if (anim == null) {
                return;
            }
        }

        // Both direction branches reach this call. Restarting after the new duration and float
        // values are set makes the next pass use them.
        anim.start();
    }

    private void toggleHeader() { // 弹幕头显示

        // When headHidden is true, both bars are always hidden. Otherwise head visibility decides
        // whether both are hidden or both shown.
        if (headHidden) {

            QMUIWindowInsetLayout head = findViewById(ViewIds.head);
            head.setVisibility(View.GONE);

            QMUIRelativeLayout foot = findViewById(ViewIds.foot);
            foot.setVisibility(View.GONE);

        } else {

            QMUIWindowInsetLayout head = findViewById(ViewIds.head);
            // The head's visibility alone decides the outcome, and the foot is set to match it, so
            // a foot out of step is brought in line on the next toggle.
            if (head.getVisibility() == View.VISIBLE) {

                head.setVisibility(View.GONE);

                QMUIRelativeLayout foot = findViewById(ViewIds.foot);
                foot.setVisibility(View.GONE);

            } else {

                head.setVisibility(View.VISIBLE);

                QMUIRelativeLayout foot = findViewById(ViewIds.foot);
                foot.setVisibility(View.VISIBLE);

            }
        }
    }

    /**
     * Looks each id up once and serves later calls from viewCache. On a miss, whatever
     * findViewById returned is stored. A stored null reads back as a miss, so an id that isn't
     * found is searched again on each call.
     */
    public View findCachedView(int i) {
        if (viewCache == null) {
            viewCache = new HashMap<>();
        }

        View view = viewCache.get(i);

        if (view == null) {
            View findViewById = findViewById(i);
            viewCache.put(i, findViewById);
            view = findViewById;
        }

        return view;
    }

    /**
     * Created lazily by findCachedView on its first call. The views it holds stay valid only while
     * the layout from getLayoutId is the one on screen.
     */
    private HashMap<Integer, View> viewCache;

    public final BackgroundAdapter getBgAdapter() {
        return bgAdapter;
    }

    public final void showPhraseDialog() { // 常用语对话框

        // Builds a bottom sheet of five fixed phrases, with no cancel button, no dragging and no
        // check mark on the chosen row.
        QMUIBottomSheet.BottomListSheetBuilder builder = new QMUIBottomSheet.BottomListSheetBuilder(activity);
        builder.setGravityCenter(false);
        // The dialog setup below uses the library's builder API. Each phrase added with addItem()
        // becomes one selectable row.
        builder.setSkinManager(QMUISkinManager.defaultInstance(activity));
        builder.setTitle("常用语");
        builder.setAddCancelBtn(false);
        builder.setAllowDrag(false);
        builder.setNeedRightMark(false);
        builder.setOnSheetItemClickListener(new QMUIBottomSheet.BottomListSheetBuilder.OnSheetItemClickListener() {
            @Override
            public void onClick(QMUIBottomSheet dialog, View view, int index, String text) {

                // The chosen row's text becomes the banner text. The input field keeps its own
                // contents, so the next edit there overwrites the phrase.
                if (settings != null) settings.setText(text);

                if (dialog != null) {
                    // The sheet is dismissed before refreshSettings, so the banner updates after
                    // the sheet closes.
                    dialog.dismiss();
                }

                refreshSettings();
            }
        });
        builder.addItem("中国加油");
        builder.addItem("爱豆你最棒");
        builder.addItem("回家的路");
        builder.addItem("坚持与努力");
        builder.addItem("你是最棒的");
        builder.build().show();
    }
    // endregion

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (marqueeAnimator != null) {
            // The animator repeats without end, so it is cancelled here to stop it driving the
            // view after the activity is gone.
            marqueeAnimator.cancel();
        }
    }

    @Override
    protected void handleBackPressed() {

        NestedScrollView nsSetting = (NestedScrollView) findViewById(ViewIds.nsvSetting);

        // Back first closes an open settings panel; only when the panel is hidden does the
        // inherited back handling run.
        if (nsSetting.getVisibility() == View.VISIBLE) {

            NestedScrollView nsSetting2 = (NestedScrollView) findViewById(ViewIds.nsvSetting);
            nsSetting2.setVisibility(View.GONE);

            NestedScrollView nsSettingScroll = (NestedScrollView) findViewById(ViewIds.nsvSetting);
            // Resetting the scroll makes the panel reopen at its top the next time the setting
            // button is tapped.
            nsSettingScroll.scrollTo(0, 0);

            // Head and foot, hidden while the panel was open, show again.
            findViewById(ViewIds.foot).setVisibility(View.VISIBLE);
            findViewById(ViewIds.head).setVisibility(View.VISIBLE);

        } else {
            // With the panel already hidden, back falls through to the handling inherited from
            // AdActivity.
            super.handleBackPressed();
        }
    }
}
