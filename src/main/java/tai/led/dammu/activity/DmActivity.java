/*
 * Shows one line of text scrolling across a full-screen view, with a settings panel for its text,
 * size, speed, direction, typeface, colours and background, and stores the result with LitePal.
 * The SettingsBean in settingsBean is the shared state: the text input, radio groups, colour
 * pickers, typeface list and photo picker write into it, and most of them then call
 * applySettingsToViews, which reads every field back and pushes it onto the danmaku view. The
 * scroll is an ObjectAnimator on the view's "dx" property; startScrollAnimation creates it once,
 * and updateScrollAnimation later resets its duration and range from the bean and starts it again.
 * initView sets the order of everything: bean defaults, full screen, an optional background load
 * of a stored bean, listener binding, the animator, the first render and the banner. Every view is
 * looked up through findCachedView, which keeps each findViewById result per id.
 */
package tai.led.dammu.activity;

import android.animation.ObjectAnimator;
import android.annotation.SuppressLint;
import android.graphics.Typeface;
import android.text.Editable;
import android.text.TextUtils;
import android.view.View;
import android.view.WindowManager;
import android.view.animation.LinearInterpolator;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.Toast;

import androidx.activity.result.ActivityResultCallback;
import androidx.activity.result.ActivityResultLauncher;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestManager;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.qmuiteam.qmui.alpha.QMUIAlphaImageButton;
import com.qmuiteam.qmui.layout.QMUIRelativeLayout;
import com.qmuiteam.qmui.widget.QMUIRadiusImageView2;
import com.qmuiteam.qmui.widget.QMUIWindowInsetLayout;
import com.quexin.pickmedialib.MediaModel;
import com.quexin.pickmedialib.PickerMediaContract;
import com.quexin.pickmedialib.PickerMediaParameter;
import com.quexin.pickmedialib.PickerMediaResult;

import kotlin.Unit;
import kotlin.concurrent.ThreadsKt;
import kotlin.jvm.functions.Function0;

import java.util.HashMap;
import java.util.Objects;

import org.jetbrains.anko.CustomViewPropertiesKt;
import org.jetbrains.anko.Sdk27PropertiesKt;
import org.litepal.LitePal;
import org.litepal.crud.LitePalSupport;

import tai.led.dammu.R;
import tai.led.dammu.ViewIds;
import tai.led.dammu.ad.AdActivity;
import tai.led.dammu.c.TypefaceAdapter;
import tai.led.dammu.base.BaseActivity;
import tai.led.dammu.entity.SettingsBean;
import tai.led.dammu.d.PermissionHelper;
import tai.led.dammu.d.ResourceProvider;
import tai.led.dammu.d.SimpleTextWatcher;
import tai.led.dammu.view.BulletTextView;
import tai.led.dammu.view.ColorPickerView;

// ============================================================================
// DmActivity — full-screen danmaku scrolling display.
// ============================================================================
public final class DmActivity extends AdActivity {

    /**
     * Created once in startScrollAnimation. After that it is only given a new duration and range
     * and restarted by updateScrollAnimation, and it is cancelled in onDestroy.
     */
    private ObjectAnimator scrollAnimator;
    /**
     * Settings shared by every listener on this screen. It starts as the constructor's default,
     * may be replaced on the UI thread by a bean read from the database, and may be replaced by a
     * copy in onSaveConfirmed. Because of this, nearly every read is null-guarded.
     */
    private SettingsBean settingsBean;
    /**
     * Read only by toggleHeadAndFoot. When it is true, that method always hides the header and
     * footer instead of toggling them.
     */
    private boolean headHidden;

    // Cached view references to avoid repeated findViewById calls
    private HashMap viewCache;

    // Activity launcher for pick-media result
    private ActivityResultLauncher<PickerMediaParameter> pickMediaLauncher;

    /**
     * Feeds the horizontal typeface list in rvFace. Item positions clicked here are stored as the
     * bean's face index.
     */
    private TypefaceAdapter faceAdapter = new TypefaceAdapter();

    public DmActivity() {
        // Default settings for a new display. Before the first render, initView changes this same
        // instance by setting type 2 and face 3.
        this.settingsBean = new SettingsBean(10000, 200, -1, -16777216, 0, 1);
    }

    /**
     * The static accessors and forwarders below take the activity as a parameter. The anonymous
     * listeners in this class reach its fields and private methods through them.
     */
    public static final BaseActivity getHostActivity(DmActivity act) {
        return act.activity;
    }

    public static final ObjectAnimator getScrollAnimator(DmActivity act) {
        return act.scrollAnimator;
    }

    public static final ActivityResultLauncher getPickMediaLauncher(DmActivity act) {
        return act.pickMediaLauncher;
    }

    public static final SettingsBean getSettings(DmActivity act) {
        return act.settingsBean;
    }

    public static final TypefaceAdapter getFaceAdapter(DmActivity act) {
        return act.faceAdapter;
    }

    /**
     * Only swaps the shared bean. Nothing is redrawn, so the caller must call applySettingsToViews
     * if the views should show the new values.
     */
    public static final void setSettings(DmActivity act, SettingsBean bean) {
        act.settingsBean = bean;
    }

    public static final void applySettingsToViews(DmActivity act) {
        act.applySettingsToViews();
    }

    /**
     * Forwards to the inherited saveAndExit. The save work itself is in onSaveConfirmed further
     * down.
     */
    public static final void onSaveClick(DmActivity act) {
        act.saveAndExit();
    }

    /**
     * Forwards to updateScrollAnimation, which reads duration and px from the bean again and
     * restarts the animator.
     */
    public static final void restartScrollAnimation(DmActivity act) {
        act.updateScrollAnimation();
    }

    public static final void toggleHeadAndFoot(DmActivity act) {
        act.toggleHeadAndFoot();
    }

    // -----------------------------------------------------------------------
    // Scroll animation helper
    // -----------------------------------------------------------------------
    private void startScrollAnimation() {
        // Builds the first pass in the same direction as the px == 2 branch of
        // updateScrollAnimation, whatever px holds at this point.
        BulletTextView dmView = (BulletTextView) findCachedView(ViewIds.danmakuView);
        // The start value is the display width in pixels, read from the current display metrics.
        float dStart = getResources().getDisplayMetrics().widthPixels * 1.0f;
        // The text width is measured at this moment. initView calls this before bindTextWatcher
        // puts the intent text into the view, so the first range matches the earlier text until
        // updateScrollAnimation runs.
        float dEnd = -((BulletTextView) findCachedView(ViewIds.danmakuView)).getTextWidth()
                - getResources().getDisplayMetrics().widthPixels * 1.0f;
        // ObjectAnimator finds the "dx" property by name and calls setDx(float) on the view each
        // frame. BulletTextView must keep that setter for the animation to move anything.
        ObjectAnimator anim = ObjectAnimator.ofFloat(dmView, "dx", dStart, dEnd);
        // Linear timing keeps the speed constant, so the duration alone sets it. For example, 2660
        // px over 10000 ms moves about 0.27 px per ms.
        anim.setInterpolator(new LinearInterpolator());
        SettingsBean s = this.settingsBean;
        // 2000 ms is used only when the bean is null. The default bean supplies its own duration.
        anim.setDuration((s != null) ? s.getDuration() : 2000L);
        // With repeat count INFINITE and repeat mode RESTART, each
        // pass jumps back to the start value. The animator keeps running until onDestroy cancels
        // it.
        anim.setRepeatCount(ObjectAnimator.INFINITE);
        anim.setRepeatMode(ObjectAnimator.RESTART);
        // Stored before start so that updateScrollAnimation and onDestroy can reach the same
        // animator.
        this.scrollAnimator = anim;

        if (anim != null) {
            anim.start();
        }
    }

    // -----------------------------------------------------------------------
    // Click listeners (bind once)
    // -----------------------------------------------------------------------
    private void bindClickListeners() {
        ((ImageView) findCachedView(ViewIds.backButton)).setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View v) {
                // Back closes the screen directly; no settings are saved.
                DmActivity.this.finish();
            }
        });
        ((ImageView) findCachedView(ViewIds.saveButton)).setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View v) {
                // Saving goes through onSaveClick to the inherited saveAndExit.
                DmActivity.onSaveClick(DmActivity.this);
            }
        });
        ((ImageView) findCachedView(ViewIds.closeButton)).setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View v) {
                // Close behaves like back: it finishes without saving.
                DmActivity.this.finish();
            }
        });

        BulletTextView dmView = (BulletTextView) findCachedView(ViewIds.danmakuView);
        if (dmView != null) {
            dmView.setOnClickListener(new View.OnClickListener() {
                @Override
                public final void onClick(View v) {
                    DmActivity.toggleHeadAndFoot(DmActivity.this);
                }
            });
        }
    }

    // -----------------------------------------------------------------------
    // TextWatcher / input binding
    // -----------------------------------------------------------------------
    private void bindTextWatcher() {
        BulletTextView dmView = (BulletTextView) findCachedView(ViewIds.danmakuView);
        if (dmView != null) {
            // The view starts with the "dmstr" intent extra. Objects.toString turns a missing
            // extra into an empty string.
            dmView.setText(Objects.toString(getIntent().getStringExtra("dmstr"), ""));
        }
        SettingsBean s = this.settingsBean;
        if (s != null) {
            // The bean gets the same text so that rendering and saving use it. If the text is
            // empty, applySettingsToViews later replaces it with its fixed default.
            s.setText(Objects.toString(getIntent().getStringExtra("dmstr"), ""));
        }

        EditText input = (EditText) findCachedView(ViewIds.inputText);
        if (input != null) {
            // Each edit writes the text into the bean first. The view then shows the bean's text,
            // not the editable, so the view and the bean stay equal.
            input.addTextChangedListener(new SimpleTextWatcher() {
                @Override
                public final void afterTextChanged(Editable editable) {
                    // This does not call applySettingsToViews. If the input is cleared, the bean
                    // holds an empty string until the next apply or save.
                    SettingsBean s = getSettings(DmActivity.this);
                    if (s != null) {
                        s.setText(String.valueOf(editable));
                    }
                    BulletTextView dm = (BulletTextView) findCachedView(ViewIds.danmakuView);
                    if (dm != null) {
                        SettingsBean s2 = getSettings(DmActivity.this);
                        dm.setText(String.valueOf(s2 != null ? s2.getText() : null));
                    }
                    // Edits to the text reset the range for the chosen direction and restart the
                    // scroll. getTextWidth is read after setText so it reflects the new text.
                    DmActivity.restartScrollAnimation(DmActivity.this);
                }
            });
        }
    }

    // -----------------------------------------------------------------------
    // Settings controls (RadioGroups + ColorPickers + Photo picker)
    // -----------------------------------------------------------------------
    @SuppressLint("ClickableViewAccessibility")
    private void bindSettingControls() {
        // Toggle settings panel
        ((BulletTextView) findCachedView(ViewIds.danmakuView)).setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View v) {
                // Tapping the scrolling text opens or closes the settings panel.
                NestedScrollView scroll = (NestedScrollView) findCachedView(ViewIds.nsv_setting);
                if (scroll.getVisibility() == View.VISIBLE) {
                    NestedScrollView scroll2 = (NestedScrollView) findCachedView(ViewIds.nsv_setting);
                    scroll2.setVisibility(View.GONE);
                    // Closing the panel restarts the scroll, so any duration or direction chosen
                    // while it was open takes effect now.
                    DmActivity.restartScrollAnimation(DmActivity.this);
                } else {
                    NestedScrollView scroll2 = (NestedScrollView) findCachedView(ViewIds.nsv_setting);
                    // Opening the panel leaves the animator alone.
                    scroll2.setVisibility(View.VISIBLE);
                }
            }
        });

        ImageView settingsToggle = (ImageView) findCachedView(ViewIds.settingsToggle);
        if (settingsToggle != null) {
            settingsToggle.setOnClickListener(new View.OnClickListener() {
                @Override
                public final void onClick(View v) {
                    NestedScrollView scroll = (NestedScrollView) findCachedView(ViewIds.nsv_setting);
                    // This button only ever hides the panel, and it restarts the scroll the same
                    // way a tap on the text does.
                    scroll.setVisibility(View.GONE);
                    DmActivity.restartScrollAnimation(DmActivity.this);
                }
            });
        }

        // Px RadioGroup
        ((RadioGroup) findCachedView(ViewIds.pxRadioGroup)).setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public final void onCheckedChanged(RadioGroup group, int checkedId) {
                SettingsBean s;
                // textsp sets px 1 and textzc sets px 2. Any other checked id leaves px unchanged.
                if (checkedId != R.id.textsp) {
                    if (checkedId == R.id.textzc && (s = getSettings(DmActivity.this)) != null) {
                        s.setPx(2);
                    }
                } else {
                    s = getSettings(DmActivity.this);
                    if (s != null) {
                        s.setPx(1);
                    }
                }
                // applySettingsToViews never touches the animator, so a new direction is only used
                // at the next restart: closing the panel or editing the text.
                DmActivity.applySettingsToViews(DmActivity.this);
            }
        });

        // Duration RadioGroup
        ((RadioGroup) findCachedView(ViewIds.durationRadioGroup)).setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public final void onCheckedChanged(RadioGroup group, int checkedId) {
                SettingsBean s;
                // Five fixed durations, from 10000 ms down to 2000 ms. With a 2660 px range, text2
                // gives about 0.33 px per ms and text5 about 1.33 px per ms.
                switch (checkedId) {
                    case R.id.text1:
                        s = getSettings(DmActivity.this);
                        if (s != null) s.setDuration(10000);
                        break;
                    case R.id.text2:
                        s = getSettings(DmActivity.this);
                        if (s != null) s.setDuration(8000);
                        break;
                    case R.id.text3:
                        s = getSettings(DmActivity.this);
                        if (s != null) s.setDuration(6000);
                        break;
                    case R.id.text4:
                        s = getSettings(DmActivity.this);
                        if (s != null) s.setDuration(4000);
                        break;
                    case R.id.text5:
                        s = getSettings(DmActivity.this);
                        if (s != null) s.setDuration(2000);
                        break;
                }
                // As with px, the new duration reaches the animator only on the next
                // updateScrollAnimation, not through this apply.
                DmActivity.applySettingsToViews(DmActivity.this);
            }
        });

        // Size RadioGroup
        RadioGroup sizeGroup = (RadioGroup) findCachedView(ViewIds.sizeRadioGroup);
        if (sizeGroup != null) {
            sizeGroup.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
                @Override
                public final void onCheckedChanged(RadioGroup group, int checkedId) {
                    SettingsBean s;
                    // Five fixed sizes, from 200 to 1000, passed to setTextSize on the next apply.
                    // An id outside these five leaves the size unchanged.
                    switch (checkedId) {
                        case R.id.size1:
                            s = getSettings(DmActivity.this);
                            if (s != null) s.setSize(200);
                            break;
                        case R.id.size2:
                            s = getSettings(DmActivity.this);
                            if (s != null) s.setSize(400);
                            break;
                        case R.id.size3:
                            s = getSettings(DmActivity.this);
                            if (s != null) s.setSize(600);
                            break;
                        case R.id.size4:
                            s = getSettings(DmActivity.this);
                            if (s != null) s.setSize(800);
                            break;
                        case R.id.size5:
                            s = getSettings(DmActivity.this);
                            if (s != null) s.setSize(1000);
                            break;
                    }
                    // A bigger size makes the text wider, but the scroll range built from
                    // getTextWidth is only measured again at the next restart.
                    DmActivity.applySettingsToViews(DmActivity.this);
                }
            });
        }

        // Typeface adapter click
        faceAdapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public final void onItemClick(BaseQuickAdapter<?, ?> adapter, View view, int position) {
                SettingsBean s = getSettings(DmActivity.this);
                if (s != null) {
                    // The position is stored before applying so that the typeface lookup in
                    // applySettingsToViews uses the new index.
                    s.setFace(position);
                }
                DmActivity.applySettingsToViews(DmActivity.this);
                // The selected position is also the index into
                // ResourceProvider.getTypefaceList(), so the adapter's item order must match that
                // list.
                getFaceAdapter(DmActivity.this).setSelectedPosition(position);
            }
        });

        // Text color picker
        ((ColorPickerView) findCachedView(ViewIds.textColorPicker)).setColors(
                -1, -65536, -256, -16776961, -16711936, -65281, -16777216);
        ((ColorPickerView) findCachedView(ViewIds.textColorPicker)).setIndicatorPosition(0, 0);
        ((ColorPickerView) findCachedView(ViewIds.textColorPicker)).setOnColorPickerChangeListener(new ColorPickerView.OnColorPickerChangeListener() {
            // The touch-tracking callbacks are not used. Only onColorChanged changes state.
            @Override
            public void onStopTrackingTouch(ColorPickerView view) {
            }

            @Override
            public void onStartTrackingTouch(ColorPickerView view) {
            }

            @Override
            public void onColorChanged(ColorPickerView view, int color) {
                // Each change stores the text colour, moves the picker indicator colour and the
                // preview swatch to match, then redraws.
                SettingsBean s = getSettings(DmActivity.this);
                if (s != null) s.setTextcolor(color);
                ((ColorPickerView) findCachedView(ViewIds.textColorPicker)).setIndicatorColor(color);
                ((QMUIRadiusImageView2) findCachedView(ViewIds.textColorPreview)).setBackgroundColor(color);
                DmActivity.applySettingsToViews(DmActivity.this);
            }
        });

        // Background color picker
        ((ColorPickerView) findCachedView(ViewIds.bgColorPicker)).setColors(
                -16777216, -65536, -256, -16776961, -16711936, -65281, -1);
        ((ColorPickerView) findCachedView(ViewIds.bgColorPicker)).setIndicatorPosition(0, 0);
        ((ColorPickerView) findCachedView(ViewIds.bgColorPicker)).setOnColorPickerChangeListener(new ColorPickerView.OnColorPickerChangeListener() {
            @Override
            public void onStopTrackingTouch(ColorPickerView view) {
            }

            @Override
            public void onStartTrackingTouch(ColorPickerView view) {
            }

            @Override
            public void onColorChanged(ColorPickerView view, int color) {
                // Picking a colour also forces bgtype 1, so a picture or resource background
                // chosen earlier is replaced by this colour on apply.
                SettingsBean s = getSettings(DmActivity.this);
                if (s != null) s.setBgcolor(color);
                SettingsBean s2 = getSettings(DmActivity.this);
                if (s2 != null) s2.setBgtype(1);
                ((ColorPickerView) findCachedView(ViewIds.bgColorPicker)).setIndicatorColor(color);
                ((QMUIRadiusImageView2) findCachedView(ViewIds.bgColorPreview)).setBackgroundColor(color);
                DmActivity.applySettingsToViews(DmActivity.this);
            }
        });

        // Photo picker launcher
        pickMediaLauncher = registerForActivityResult(
                new PickerMediaContract(),
                new ActivityResultCallback<PickerMediaResult>() {
                    // The AndroidX result API requires registration before the activity reaches
                    // STARTED. This call runs inside initView, so it must not be moved into a
                    // click handler.
                    @Override
                    public final void onActivityResult(PickerMediaResult result) {
                        // A cancelled pick changes nothing. A successful pick sets bgtype 4 and
                        // stores the path of the first returned item as bgpic.
                        if (result.isPicked()) {
                            SettingsBean s = getSettings(DmActivity.this);
                            if (s != null) s.setBgtype(4);
                            SettingsBean s2 = getSettings(DmActivity.this);
                            if (s2 != null) {
                                Object photoObj = result.getResultData().get(0);
                                s2.setBgpic(((MediaModel) photoObj).getPath());
                            }
                            DmActivity.applySettingsToViews(DmActivity.this);
                        }
                    }
                });

        ((QMUIAlphaImageButton) findCachedView(ViewIds.pickMediaButton)).setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View v) {
                // The picker opens only from the onGranted callback, using the host activity held
                // by the base class.
                PermissionHelper.requestPermissions(DmActivity.getHostActivity(DmActivity.this), new PermissionHelper.PermissionCallback() {
                    @Override
                    public final void onGranted() {
                        ActivityResultLauncher launcher = DmActivity.getPickMediaLauncher(DmActivity.this);
                        // The launcher is assigned in bindSettingControls, which initView calls
                        // before any click can arrive.
                        if (launcher != null) {
                            PickerMediaParameter pickOptions = new PickerMediaParameter();
                            pickOptions.image();
                            // With max(1), at most one item comes back, which is why the result
                            // handler reads only index 0.
                            pickOptions.max(1);
                            launcher.launch(pickOptions);
                        }
                    }
                }, "android.permission.MANAGE_EXTERNAL_STORAGE");
            }
        });
    }

    // -----------------------------------------------------------------------
    // Apply settings to views (called after any setting change)
    // -----------------------------------------------------------------------
    private void applySettingsToViews() {
        BulletTextView dmView = (BulletTextView) findCachedView(ViewIds.danmakuView);
        // This runs first on every apply, before colour, size, text, background and typeface are
        // set.
        dmView.setIsfill(true);

        BulletTextView dmView2 = (BulletTextView) findCachedView(ViewIds.danmakuView);
        if (dmView2 != null) {
            SettingsBean s = this.settingsBean;
            // -1 is used only when the bean is null.
            dmView2.setTextColor((s != null) ? s.getTextcolor() : -1);
        }

        BulletTextView dmView3 = (BulletTextView) findCachedView(ViewIds.danmakuView);
        if (dmView3 != null) {
            SettingsBean s = this.settingsBean;
            // The stored size is passed through unchanged; 200 is used only for a null bean.
            dmView3.setTextSize((s != null) ? s.getSize() : 200.0f);
        }

        // Default text if empty
        if (TextUtils.isEmpty(this.settingsBean != null ? this.settingsBean.getText() : null) || (this.settingsBean != null ? this.settingsBean.getText() : null) == null) {
            // Empty or null text is replaced by a fixed default and written back into the bean, so
            // a later save keeps it.
            SettingsBean s = this.settingsBean;
            if (s != null) s.setText("我的爱豆!");
        }
        BulletTextView dmView4 = (BulletTextView) findCachedView(ViewIds.danmakuView);
        if (dmView4 != null) {
            SettingsBean s = this.settingsBean;
            // The view always shows the bean's text, which the previous step has just filled in if
            // it was empty.
            dmView4.setText(String.valueOf(s != null ? s.getText() : null));
        }

        // Background type
        SettingsBean s = this.settingsBean;
        // bgtype selects the background source. 1 uses bgcolor; 2 and 3 index the lists from
        // ResourceProvider.getImageList and ResourceProvider.getShapeList by bgresource; 4 loads
        // bgpic into a separate image view and sets the danmaku view's background to
        // R.color.whiteno so that image shows behind it. Any other value leaves the current
        // background unchanged.
        Integer bgtype = s != null ? s.getBgtype() : null;

        if (bgtype != null && bgtype.intValue() == 1) {
            BulletTextView dmView5 = (BulletTextView) findCachedView(ViewIds.danmakuView);
            if (dmView5 != null) {
                SettingsBean s2 = this.settingsBean;
                // The default is used only if the bean became null between the type check and this
                // read.
                Sdk27PropertiesKt.setBackgroundColor(dmView5, s2 != null ? s2.getBgcolor() : -16777216);
            }
        } else if (bgtype != null && bgtype.intValue() == 2) {
            BulletTextView dmView6 = (BulletTextView) findCachedView(ViewIds.danmakuView);
            if (dmView6 != null) {
                SettingsBean s2 = this.settingsBean;
                // bgresource must be a valid index into ResourceProvider.getImageList(); a wrong
                // index throws IndexOutOfBoundsException.
                Sdk27PropertiesKt.setBackgroundResource(dmView6, ((Number) ResourceProvider.getImageList()
                        .get((s2 != null) ? s2.getBgresource() : 0)).intValue());
            }
        } else if (bgtype != null && bgtype.intValue() == 3) {
            BulletTextView dmView7 = (BulletTextView) findCachedView(ViewIds.danmakuView);
            if (dmView7 != null) {
                SettingsBean s2 = this.settingsBean;
                // Same index rule as above, applied to ResourceProvider.getShapeList().
                Sdk27PropertiesKt.setBackgroundResource(dmView7, ((Number) ResourceProvider.getShapeList()
                        .get((s2 != null) ? s2.getBgresource() : 0)).intValue());
            }
        } else if (bgtype != null && bgtype.intValue() == 4) {
            // Glide ties the load to the host activity's lifecycle and fills bgPicView
            // asynchronously, so the picture can appear after this method returns.
            RequestManager requestManager = Glide.with(this.activity);
            SettingsBean s2 = this.settingsBean;
            requestManager.load((s2 != null) ? s2.getBgpic() : null)
                    .into((ImageView) findCachedView(ViewIds.bgPicView));
            BulletTextView dmView8 = (BulletTextView) findCachedView(ViewIds.danmakuView);
            if (dmView8 != null) {
                // Switching away from bgtype 4 later does not clear bgPicView; only the danmaku
                // view's own background changes.
                CustomViewPropertiesKt.setBackgroundColorResource(dmView8, R.color.whiteno);
            }
        }

        // Typeface
        BulletTextView dmView9 = (BulletTextView) findCachedView(ViewIds.danmakuView);
        if (dmView9 != null) {
            // face must be a valid index into ResourceProvider.getTypefaceList(). initView sets it
            // to 3 before the first call.
            Typeface typeface = (Typeface) ResourceProvider.getTypefaceList()
                    .get((this.settingsBean != null) ? this.settingsBean.getFace() : 0);
            dmView9.settype(typeface);
        }
    }

    // -----------------------------------------------------------------------
    // Animation helper
    // -----------------------------------------------------------------------
    private void updateScrollAnimation() {
        // Sets a new duration and range on the existing animator and starts it again. It does
        // nothing if startScrollAnimation has not run yet.
        SettingsBean s = this.settingsBean;
        // Any px value other than 2, including a null bean, takes this branch; only px == 2 uses the
        // second branch below.
        if (s == null || s.getPx() != 2) {
            ObjectAnimator anim = this.scrollAnimator;
            if (anim != null) {
                SettingsBean s2 = this.settingsBean;
                anim.setDuration((s2 != null) ? s2.getDuration() : 2000L);
            }
            ObjectAnimator anim2 = this.scrollAnimator;
            if (anim2 != null) {
                // In this branch the start value is off-screen to the left and the end value is
                // the screen width. With a 1080 px wide display and text 500 px wide, dx runs from
                // -1580 to 1080.
                float dStart = -((BulletTextView) findCachedView(ViewIds.danmakuView)).getTextWidth()
                        - getResources().getDisplayMetrics().widthPixels * 1.0f;
                float dEnd = getResources().getDisplayMetrics().widthPixels * 1.0f;
                anim2.setFloatValues(dStart, dEnd);
            }
            ObjectAnimator anim3 = this.scrollAnimator;
            if (anim3 != null) {
                anim3.start();
                return;
            }
            return;
        }

        // px == 2 branch: the same steps as above with the range reversed. Keep the duration and
        // start handling of both branches in step.
        ObjectAnimator anim = this.scrollAnimator;
        if (anim != null) {
            SettingsBean s2 = this.settingsBean;
            // The same 2000 ms fallback as the other branch, used only for a null bean.
            anim.setDuration((s2 != null) ? s2.getDuration() : 2000L);
        }
        ObjectAnimator anim2 = this.scrollAnimator;
        if (anim2 != null) {
            // With px == 2 the start value is the screen width and the end value is minus (text
            // width + screen width). With a 1080 px wide display and text 500 px wide, dx runs
            // from 1080 to -1580.
            float dStart = getResources().getDisplayMetrics().widthPixels * 1.0f;
            float dEnd = -((BulletTextView) findCachedView(ViewIds.danmakuView)).getTextWidth()
                    - getResources().getDisplayMetrics().widthPixels * 1.0f;
            anim2.setFloatValues(dStart, dEnd);
        }
        ObjectAnimator anim3 = this.scrollAnimator;
        if (anim3 != null) {
            // The animator is started again with the new range and duration. Its infinite repeat
            // mode is kept from startScrollAnimation.
            anim3.start();
        }
    }

    // -----------------------------------------------------------------------
    // Toggle head/foot visibility
    // -----------------------------------------------------------------------
    private void toggleHeadAndFoot() {
        // With headHidden set, both bars are hidden regardless of their current state.
        if (this.headHidden) {
            QMUIWindowInsetLayout head = (QMUIWindowInsetLayout) findCachedView(ViewIds.head);
            head.setVisibility(View.GONE);
            QMUIRelativeLayout foot = (QMUIRelativeLayout) findCachedView(ViewIds.foot);
            foot.setVisibility(View.GONE);
        } else {
            FrameLayout head2 = (QMUIWindowInsetLayout) findCachedView(ViewIds.head);
            // Only the header's visibility is checked, and the footer follows it. For example, a
            // visible header with a hidden footer leads to both being hidden.
            boolean visible = head2.getVisibility() == View.VISIBLE;
            QMUIWindowInsetLayout head3 = (QMUIWindowInsetLayout) findCachedView(ViewIds.head);
            head3.setVisibility(visible ? View.GONE : View.VISIBLE);
            RelativeLayout foot2 = (QMUIRelativeLayout) findCachedView(ViewIds.foot);
            foot2.setVisibility(visible ? View.GONE : View.VISIBLE);
        }
    }

    // -----------------------------------------------------------------------
    // BaseActivity lifecycle
    // -----------------------------------------------------------------------
    @Override
    protected int getLayoutId() {
        // Several call sites cast and use findCachedView results without a null check, so this
        // layout must contain every id they use.
        return R.layout.activity_dm;
    }

    @Override
    protected void initView() {
        SettingsBean s = this.settingsBean;
        if (s != null) {
            // type is read in onSaveConfirmed, where only type 1 causes the bean to be replaced by
            // a copy before saving. A default bean of type 2 is saved as it is.
            s.setType(2);
        }
        // FLAG_FULLSCREEN hides the status bar for the
        // scrolling display.
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        // Fade animations replace the default transition when this screen opens.
        overridePendingTransition(R.anim.fade_in, R.anim.fade_out);

        // Load settings by ID
        if (getIntent().hasExtra("id")) {
            // The database read runs on a new non-daemon thread that starts immediately, with no
            // name and default priority, so the UI thread is not blocked.
            ThreadsKt.thread(true, false, null, null, -1,
                    new Function0<Unit>() {
                        public final void loadSettingsById() {
                            // 0 is only the getLongExtra default; this code runs only when the
                            // "id" extra is present.
                            long id = DmActivity.this.getIntent().getLongExtra("id", 0L);
                            // The result can be null if no row matches. Most later reads of
                            // settingsBean are null-guarded for this case.
                            SettingsBean bean = LitePal.find(SettingsBean.class, id);
                            // The loaded bean replaces the default one on the UI thread, after
                            // initView has finished with the default, so it keeps what was stored.
                            DmActivity.this.runOnUiThread(new Runnable() {
                                @Override
                                public final void run() {
                                    settingsBean = bean;
                                    // The swap redraws the view but does not restart the animator
                                    // or update the radio groups, so the loaded duration and
                                    // direction take effect at the next restart.
                                    DmActivity.applySettingsToViews(DmActivity.this);
                                }
                            });
                        }

                        @Override
                        public Unit invoke() {
                            loadSettingsById();
                            return Unit.INSTANCE;
                        }
                    });
        }

        // Order matters: startScrollAnimation must run before bindTextWatcher and the settings
        // listeners, because updateScrollAnimation does nothing until the animator exists.
        bindClickListeners();
        startScrollAnimation();
        bindTextWatcher();
        bindSettingControls();
        RecyclerView faceList = (RecyclerView) findCachedView(ViewIds.rvFace);
        // Typeface choices are shown as a horizontal, non-reversed list.
        faceList.setLayoutManager(new LinearLayoutManager(activity, LinearLayoutManager.HORIZONTAL, false));
        faceList.setAdapter(faceAdapter);

        SettingsBean s2 = this.settingsBean;
        if (s2 != null) {
            // This runs after the settings listeners are bound but before the first
            // applySettingsToViews, so the first render uses typeface index 3 from
            // ResourceProvider.getTypefaceList().
            s2.setFace(3);
        }
        // First render: text colour, size, default text, background and typeface all come from the
        // bean as it stands now.
        applySettingsToViews();

        // showBanner comes from AdActivity and puts the banner into adContainer.
        showBanner((FrameLayout) findCachedView(ViewIds.adContainer));
    }

    @Override
    protected void onSaveConfirmed() {
        // The base class runs first. The save is then posted to the save button's queue, so it
        // runs on the UI thread after the current event finishes.
        super.onSaveConfirmed();
        ((ImageView) findCachedView(ViewIds.saveButton)).post(new Runnable() {
            @Override
            public final void run() {
                SettingsBean s = getSettings(DmActivity.this);
                // This default text differs from the one in applySettingsToViews. It is used when
                // the text was cleared after the last apply, for example by emptying the input.
                if (TextUtils.isEmpty(s != null ? s.getText() : null)) {
                    SettingsBean s2 = getSettings(DmActivity.this);
                    if (s2 != null) {
                        s2.setText("中场休息");
                    }
                }
                SettingsBean s3 = getSettings(DmActivity.this);
                // Only a bean of type 1 is replaced by a copy before saving; any other type saves
                // the current instance.
                if (s3 != null && s3.getType() == 1) {
                    DmActivity.setSettings(DmActivity.this, new SettingsBean(getSettings(DmActivity.this)));
                }
                LitePalSupport litePalSupport = getSettings(DmActivity.this);
                // save() runs on the UI thread, and its boolean result picks which of the two
                // toast messages is shown. A null bean counts as a failure.
                boolean saved = litePalSupport != null && litePalSupport.save();
                Toast toast = Toast.makeText(DmActivity.this, saved ? "保存成功" : "保存失败", Toast.LENGTH_SHORT);
                toast.show();
            }
        });
    }

    /**
     * Looks each id up once and keeps the view in a map keyed by the boxed id.
     */
    public View findCachedView(int viewId) {
        if (this.viewCache == null) this.viewCache = new HashMap();
        Object cached = this.viewCache.get(viewId);
        View view = (View) cached;
        // A null result is stored too, but a stored null looks like a miss, so an id missing from
        // the layout is searched again on every call.
        if (view == null) {
            view = findViewById(viewId);
            this.viewCache.put(viewId, view);
        }
        return view;
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The null check covers an activity destroyed before initView created the animator. The
        // cancel stops the infinite repeat.
        if (this.scrollAnimator != null) {
            this.scrollAnimator.cancel();
        }
    }

    @Override
    protected void handleBackPressed() {
        // Back first closes an open settings panel and scrolls it to the top, so the next open
        // starts at the top. This path does not restart the scroll.
        NestedScrollView scroll = (NestedScrollView) findCachedView(ViewIds.nsv_setting);
        if (scroll.getVisibility() == View.VISIBLE) {
            NestedScrollView scroll2 = (NestedScrollView) findCachedView(ViewIds.nsv_setting);
            scroll2.setVisibility(View.GONE);
            ((NestedScrollView) findCachedView(ViewIds.nsv_setting)).scrollTo(0, 0);
        } else {
            // Only when the panel is already closed does back reach the base handling.
            super.handleBackPressed();
        }
    }
}
