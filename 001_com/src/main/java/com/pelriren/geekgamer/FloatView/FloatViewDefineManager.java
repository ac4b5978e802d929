/*
 * Lets the user lay out the child keys of a macro key on screen, using two overlay windows. The
 * first is a full-screen translucent canvas with one draggable icon per child key. The second is a
 * small draggable panel that can add or remove child keys, nudge the selected one, toggle the
 * coordinate readout, and save. setMacroKey must be called before the panel's add, delete or save
 * buttons are used, because those handlers use mMacroKeyBean directly; setIFloatViewDefineEvent
 * must likewise come before edit or save. Click, drag, arrow buttons and the X/Y labels all share
 * the selected bean and view pair. Each move writes the bean's X/Y as the key's centre and the
 * view's margins as its top-left corner.
 */
package com.pelriren.geekgamer.FloatView;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.PixelFormat;
import android.os.Build;
import android.os.Handler;
import android.os.Looper;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.pelriren.geekgamer.Interface.IFloatViewDefineEvent;
import com.pelriren.geekgamer.R;
import com.pelriren.geekgamer.application.GeekGamer;
import com.pelriren.geekgamer.widget.MyCanvasView;
import com.pelriren.geekgamer.widget.MyKeyBoardView;
import com.pelriren.geekgamerbluetoothnative.utils.ConfigJNIParser;
import com.prirario.utils.KeyboardBtnBean;
import com.prirario.utils.VariableData;
import com.weltalia.library_base.data.SharedConfigDataApi;
import com.weltalia.module_configshare.combo.KeyInfo;

import java.util.HashMap;
import java.util.List;
import java.util.Timer;
import java.util.TimerTask;
import java.util.Vector;

public class FloatViewDefineManager {

	/**
	 * Window parameters for the full-screen canvas (rootlp) and the panel (editlp); editlp.x and
	 * editlp.y are rewritten while the panel is dragged.
	 */
	private WindowManager.LayoutParams rootlp;
	private WindowManager.LayoutParams editlp;

	private final WindowManager mWm;
	private final Context mContext;

	private final MyCanvasView root;
	private final View mEdit_macro_manager_view;
	private final TextView mTv_x;
	private final TextView mTv_y;

	private final View mIv_edit_macro_left;
	private final View mIv_edit_macro_right;
	private final View mIv_edit_macro_down;

	private final View mIvEditMacroUp;
	private final View mTv_edit_define;

	/**
	 * Selected bean and its view, always set and cleared together; both null means nothing is
	 * selected, and the arrow buttons then only show a toast.
	 */
	private KeyboardBtnBean mKBtnSelected;
	private MyKeyBoardView mKbViewSelected;

	/**
	 * Macro key whose childKbtns list is edited in place; add, delete and save all work on this
	 * list.
	 */
	private KeyboardBtnBean mMacroKeyBean;
	private final View mKeyPositionView;
	private final ImageView mIvPositionViewShowHide;

	private IFloatViewDefineEvent mIFloatViewDefineEvent;

	/**
	 * Guards showDefineView and dismissDefineView so neither window is added or removed twice.
	 */
	private boolean mRootShow = false;

	private final HashMap<String, Integer> mKeyIconMap = KeyIconMap.getKeyIconMap();

	/**
	 * Icon views kept in the same order as mMacroKeyBean.childKbtns, so index i in both refers to
	 * the same key; the delete handler depends on this.
	 */
	private final Vector<View> views = new Vector<>();
	private final float SELECT_SCALE = 1.5f;
	/**
	 * Delay and period, in milliseconds, between repeated nudges while an arrow button is held
	 * down.
	 */
	private final int ADJUST_LONG_CLICK_TRIGGER_INTERVAL = 50;

	public FloatViewDefineManager(Context context) {
		mContext = context;
		mWm = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
		root = (MyCanvasView) View.inflate(context, R.layout.floatview_edit_define, null);
		// ARGB colour with alpha 0x66, giving a partly transparent black layer over the app
		// underneath.
		root.setBackgroundColor(0x66000000);

		mEdit_macro_manager_view = LayoutInflater.from(context).inflate(R.layout.edit_macro_manager_view, null);

		mTv_x = mEdit_macro_manager_view.findViewById(R.id.tv_x);
		mTv_y = mEdit_macro_manager_view.findViewById(R.id.tv_y);

		mIvEditMacroUp = mEdit_macro_manager_view.findViewById(R.id.iv_edit_macro_up);
		mIv_edit_macro_left = mEdit_macro_manager_view.findViewById(R.id.iv_edit_macro_left);
		mIv_edit_macro_right = mEdit_macro_manager_view.findViewById(R.id.iv_edit_macro_right);
		mIv_edit_macro_down = mEdit_macro_manager_view.findViewById(R.id.iv_edit_macro_down);

		mTv_edit_define = mEdit_macro_manager_view.findViewById(R.id.rv_macro_edit);

		mKeyPositionView = mEdit_macro_manager_view.findViewById(R.id.ll_macro_key_position);
		mIvPositionViewShowHide = mEdit_macro_manager_view.findViewById(R.id.iv_macro_position_show_or_hide);

		initLayout();
		initEvent();
	}


	@SuppressLint("ClickableViewAccessibility")
	private void initEvent() {

		// Hands the selected child bean to the listener for editing; with no selection, only a
		// toast is shown.
		mTv_edit_define.setOnClickListener(v -> {

			if (mKBtnSelected != null) {
				mIFloatViewDefineEvent.OnClickDefineKbtn(mKBtnSelected);
			} else {
				MyToast.makeText(mContext, R.string.pls_select_edit_key, Toast.LENGTH_SHORT).show();
			}
		});

		mEdit_macro_manager_view.findViewById(R.id.rv_macro_delete).setOnClickListener(v -> {

			// Removes the last child key, not the selected one, from both the bean list and the
			// view list at the same index; if that key was selected, the selection and the X/Y
			// labels are reset.
			if (mMacroKeyBean.childKbtns.size() > 0) {

				int index = mMacroKeyBean.childKbtns.size() - 1;

				mMacroKeyBean.childKbtns.remove(index);

				View remove = views.get(index);

				root.removeView(remove);

				views.remove(index);

				if (remove == mKbViewSelected) {
					mKBtnSelected = null;
					mKbViewSelected = null;
					mTv_x.setText("0");
					mTv_y.setText("0");
				}
			} else {
				MyToast.makeText(mContext, R.string.no_macro_key_tips, Toast.LENGTH_SHORT).show();
			}
		});

		mEdit_macro_manager_view.findViewById(R.id.rv_macro_add).setOnClickListener(v -> {

			// At most 16 child keys. New keys are placed on a grid of 6 per row, 150 px apart,
			// starting at (300, 350). For example, with 6 existing keys, the 7th gets X = 300 +
			// 150*0 = 300 and Y = 350 + 150*1 = 500.
			if (mMacroKeyBean.childKbtns.size() < 16) {
				KeyboardBtnBean bean = new KeyboardBtnBean();

				bean.D = 257;
				bean.M = ConfigJNIParser.MKEYNORMAL();
				bean.P = ConfigJNIParser.ATTDEFINE();
				// Reuses the macro key's icon name so addView finds the same drawable in
				// mKeyIconMap.
				bean.keyNameIcon = mMacroKeyBean.keyNameIcon;
				bean.X = 300 + 150 * (mMacroKeyBean.childKbtns.size() % 6);
				bean.Y = 350 + 150 * (mMacroKeyBean.childKbtns.size() / 6);
				addView(bean);
				mMacroKeyBean.childKbtns.add(bean);
			} else {
				MyToast.makeText(mContext, R.string.macro_out_of_max_tips, Toast.LENGTH_SHORT).show();
			}

		});
		mIvPositionViewShowHide.setOnClickListener(v -> {

			// Shows or hides the coordinate area and switches the toggle icon to match.
			if (mKeyPositionView.isShown()) {

				mKeyPositionView.setVisibility(View.GONE);
				mIvPositionViewShowHide.setImageResource(R.mipmap.floatview_show);
			} else {
				mKeyPositionView.setVisibility(View.VISIBLE);
				mIvPositionViewShowHide.setImageResource(R.mipmap.floatview_hide);
			}
		});
		mEdit_macro_manager_view.findViewById(R.id.rv_macro_save).setOnClickListener(v -> {

			mMacroKeyBean.M = 31;

			try {
				// Keeps serialNo only if it has one character per child key and each child still
				// lies near the stored position for that character. A mismatch in length clears it
				// straight away.
				if (mMacroKeyBean.childKbtns.size() != mMacroKeyBean.serialNo.length()) {
					mMacroKeyBean.serialNo = "";
				} else {
					Gson gson = new Gson();
					// Stored positions are parsed from JSON. The characters "1" to "4", "F" and
					// "A" select entries 0 to 5; any other character skips the check for that
					// child.
					List<KeyInfo> keyInfos = gson.fromJson(SharedConfigDataApi.INSTANCE.getMacroComboCoordinate(), new TypeToken<List<KeyInfo>>() {
					}.getType());

					for (int i = 0; i < mMacroKeyBean.childKbtns.size(); i++) {

						KeyboardBtnBean keyboardBtnBean = mMacroKeyBean.childKbtns.get(i);
						String cha = i < mMacroKeyBean.serialNo.length() ? "" + mMacroKeyBean.serialNo.charAt(i) : "";

						int keyNameIndex = -1;

						switch (cha) {
							case "1":
								keyNameIndex = 0;
								break;
							case "2":
								keyNameIndex = 1;
								break;
							case "3":
								keyNameIndex = 2;
								break;
							case "4":
								keyNameIndex = 3;
								break;
							case "F":
								keyNameIndex = 4;
								break;
							case "A":
								keyNameIndex = 5;
								break;
						}
						//Confirm if the coordinates are kept within 1 block
						if (keyNameIndex >= 0) {
							KeyInfo keyInfo = keyInfos.get(keyNameIndex);
							// A child is out of place when its centre differs from the stored one
							// by more than the stored W or H. For example, stored X 500 with W 100
							// and child X 620 gives 120 > 100, so serialNo is cleared.
							int xSpace = Math.abs(keyInfo.getX() - keyboardBtnBean.X);
							int ySpace = Math.abs(keyInfo.getY() - keyboardBtnBean.Y);
							if (xSpace > keyInfo.getW() || ySpace > keyInfo.getH()) {
								mMacroKeyBean.serialNo = "";
							}
						}
					}
				}
			} catch (Exception e) {
				// Any parse or index failure is only printed; the listener is still told the edit
				// is over.
				e.printStackTrace();
			}

			mIFloatViewDefineEvent.OnClickOver();

		});
		// A tap moves the selected key 1 px up. The touch listener below returns false, so the
		// same press also reaches this click handler on release.
		mIvEditMacroUp.setOnClickListener(v -> {

			if (mKBtnSelected == null) {
				MyToast.makeText(mContext, R.string.pls_select_edit_key, Toast.LENGTH_SHORT).show();
				return;
			}
			selectBtnMove(0, -1);
		});

		// While the button is held, a fresh Timer nudges the key every 50 ms, starting 50 ms after
		// the press. The work is posted to the main looper because it changes views. It re-checks
		// the selection because the key may be deselected while the timer runs.
		mIvEditMacroUp.setOnTouchListener(new View.OnTouchListener() {
			Timer timer;

			@SuppressLint("ClickableViewAccessibility")
			@Override
			public boolean onTouch(View v, MotionEvent event) {

				switch (event.getAction()) {
					case MotionEvent.ACTION_DOWN:
						timer = new Timer();
						timer.schedule(new TimerTask() {
							@Override
							public void run() {
								new Handler(Looper.getMainLooper()).post(() -> {
									if (mKBtnSelected == null) return;
									selectBtnMove(0, -1);
								});
							}
						}, ADJUST_LONG_CLICK_TRIGGER_INTERVAL, ADJUST_LONG_CLICK_TRIGGER_INTERVAL);
						break;
					case MotionEvent.ACTION_UP:
					case MotionEvent.ACTION_CANCEL:
						// Stops the repeats that started on ACTION_DOWN.
						timer.cancel();
						break;
					default:
						break;
				}
				return false;
			}
		});

		// Same pattern as the up button: a tap moves the key 1 px left, and the touch listener
		// repeats the move while the button is held.
		mIv_edit_macro_left.setOnClickListener(v -> {

			if (mKBtnSelected == null) {
				MyToast.makeText(mContext, R.string.pls_select_edit_key, Toast.LENGTH_SHORT).show();
				return;
			}
			selectBtnMove(-1, 0);

		});

		mIv_edit_macro_left.setOnTouchListener(new View.OnTouchListener() {
			Timer timer;

			@SuppressLint("ClickableViewAccessibility")
			@Override
			public boolean onTouch(View v, MotionEvent event) {

				switch (event.getAction()) {
					case MotionEvent.ACTION_DOWN:
						timer = new Timer();
						timer.schedule(new TimerTask() {
							@Override
							public void run() {
								new Handler(Looper.getMainLooper()).post(() -> {
									if (mKBtnSelected == null) return;
									selectBtnMove(-1, 0);
								});
							}
						}, ADJUST_LONG_CLICK_TRIGGER_INTERVAL, ADJUST_LONG_CLICK_TRIGGER_INTERVAL);
						break;
					case MotionEvent.ACTION_UP:
					case MotionEvent.ACTION_CANCEL:
						timer.cancel();
						break;
					default:
						break;
				}
				return false;
			}
		});
		// Same pattern as the up button, moving the key 1 px down.
		mIv_edit_macro_down.setOnClickListener(v -> {

			if (mKBtnSelected == null) {
				MyToast.makeText(mContext, R.string.pls_select_edit_key, Toast.LENGTH_SHORT).show();
				return;
			}
			selectBtnMove(0, 1);

		});

		mIv_edit_macro_down.setOnTouchListener(new View.OnTouchListener() {
			Timer timer;

			@SuppressLint("ClickableViewAccessibility")
			@Override
			public boolean onTouch(View v, MotionEvent event) {

				switch (event.getAction()) {
					case MotionEvent.ACTION_DOWN:
						timer = new Timer();
						timer.schedule(new TimerTask() {
							@Override
							public void run() {
								new Handler(Looper.getMainLooper()).post(() -> {
									if (mKBtnSelected == null) return;
									selectBtnMove(0, 1);
								});
							}
						}, ADJUST_LONG_CLICK_TRIGGER_INTERVAL, ADJUST_LONG_CLICK_TRIGGER_INTERVAL);
						break;
					case MotionEvent.ACTION_UP:
					case MotionEvent.ACTION_CANCEL:
						timer.cancel();
						break;
					default:
						break;
				}
				return false;
			}
		});
		// Same pattern as the up button, moving the key 1 px right.
		mIv_edit_macro_right.setOnClickListener(v -> {

			if (mKBtnSelected == null) {
				MyToast.makeText(mContext, R.string.pls_select_edit_key, Toast.LENGTH_SHORT).show();
				return;
			}
			selectBtnMove(1, 0);

		});

		mIv_edit_macro_right.setOnTouchListener(new View.OnTouchListener() {
			Timer timer;

			@SuppressLint("ClickableViewAccessibility")
			@Override
			public boolean onTouch(View v, MotionEvent event) {

				switch (event.getAction()) {
					case MotionEvent.ACTION_DOWN:
						timer = new Timer();
						timer.schedule(new TimerTask() {
							@Override
							public void run() {
								new Handler(Looper.getMainLooper()).post(() -> {
									if (mKBtnSelected == null) return;
									selectBtnMove(1, 0);
								});
							}
						}, ADJUST_LONG_CLICK_TRIGGER_INTERVAL, ADJUST_LONG_CLICK_TRIGGER_INTERVAL);
						break;
					case MotionEvent.ACTION_UP:
					case MotionEvent.ACTION_CANCEL:
						timer.cancel();
						break;
					default:
						break;
				}
				return false;
			}
		});
		// Drags the panel window. ACTION_DOWN records the offset between the finger and the window
		// origin, and later events move the window so that offset stays the same.
		mEdit_macro_manager_view.setOnTouchListener(new View.OnTouchListener() {

			private float touch_margin_x = 0;
			private float touch_margin_y = 0;

			Vector<MotionEvent> motionEvents = new Vector<>();
			@Override
			public boolean onTouch(View v, MotionEvent event) {

				if (event.getAction() == MotionEvent.ACTION_DOWN) {
					touch_margin_x = event.getRawX() - editlp.x;
					touch_margin_y = event.getRawY() - editlp.y;
				} else {
					motionEvents.add(event);
					return ProcessEditViewMotionEvents(v, editlp, touch_margin_x, touch_margin_y, motionEvents);
				}

				return true;
			}
		});
	}

	/**
	 * Handles the first ACTION_MOVE in the queue: it moves the window, removes that event and
	 * returns at once, so removing inside the for-each loop is never followed by another
	 * iteration. Events that are not moves, such as ACTION_UP, empty the queue and return false.
	 */
	private boolean ProcessEditViewMotionEvents(View v, WindowManager.LayoutParams layoutParams, float touch_margin_x, float touch_margin_y, Vector<MotionEvent> motionEvents) {

		for (MotionEvent motionEvent : motionEvents) {
			if (motionEvent.getAction() == MotionEvent.ACTION_MOVE) {
				layoutParams.x = (int) (motionEvent.getRawX() - touch_margin_x);
				layoutParams.y = (int) (motionEvent.getRawY() - touch_margin_y);
				mWm.updateViewLayout(v, layoutParams);
				motionEvents.remove(motionEvent);
				return true;
			}
		}

		motionEvents.clear();
		return false;
	}

	/**
	 * Moves the selected key's centre by (x, y) on each axis separately. A step is kept only if
	 * half the view stays on screen. For example, with width 100, X = 51 and x = -1, temp_X = 50
	 * is not greater than 50, so X stays at 51. The view is then placed at the centre minus half
	 * its measured size; the selection scale is not included.
	 */
	private void selectBtnMove(int x, int y) {

		int temp_Y = mKBtnSelected.Y + y;
		int temp_X = mKBtnSelected.X + x;
		int measuredWidth = mKbViewSelected.getMeasuredWidth();
		int measuredHeight = mKbViewSelected.getMeasuredHeight() / 2;
		if (temp_Y > measuredHeight && temp_Y < VariableData.screenHeight - measuredHeight) {
			mKBtnSelected.Y = temp_Y;
		}
		// The height was already halved above; the width is halved only here, after the Y check
		// has run.
		measuredWidth /= 2;
		if (temp_X > measuredWidth && temp_X < (VariableData.screenWidth - measuredWidth)) {
			mKBtnSelected.X = temp_X;
		}

		moveSelectedKey(mKBtnSelected.X - measuredWidth, mKBtnSelected.Y - measuredHeight);
	}

	private void moveSelectedKey(int x, int y) {
		RelativeLayout.LayoutParams lp = (RelativeLayout.LayoutParams) mKbViewSelected.getLayoutParams();
		moveWindowView(x, y, lp, mKbViewSelected);
	}

	/**
	 * Builds one icon view for a child bean. It is added to views before setNum, so the number
	 * shown is the key's 1-based position. measure(0, 0) gives the natural size before layout,
	 * which the margins need. Margins are the centre minus half the size. A margin at or past the
	 * screen edge is pinned so the view ends at that edge; for example, X = 2000 with width 100 on
	 * a 1080 px screen gives 1950, which becomes 980.
	 */
	private void addView(KeyboardBtnBean kbtn) {
		Context context = root.getContext();
		MyKeyBoardView myKeyBoardView = new MyKeyBoardView(context);
		views.add(myKeyBoardView);
		Integer resId = mKeyIconMap.get(kbtn.keyNameIcon);
		myKeyBoardView.setImageResource(resId);

		myKeyBoardView.measure(0, 0);
		RelativeLayout.LayoutParams lp = (RelativeLayout.LayoutParams) myKeyBoardView.getLayoutParams();
		lp.leftMargin = kbtn.X - myKeyBoardView.getMeasuredWidth() / 2;
		lp.topMargin = kbtn.Y - myKeyBoardView.getMeasuredHeight() / 2;
		lp.leftMargin = lp.leftMargin >= VariableData.screenWidth ? VariableData.screenWidth - myKeyBoardView.getMeasuredWidth() : lp.leftMargin;
		lp.topMargin = lp.topMargin >= VariableData.screenHeight ? VariableData.screenHeight - myKeyBoardView.getMeasuredHeight() : lp.topMargin;
		myKeyBoardView.setLayoutParams(lp);
		myKeyBoardView.setNum(views.size());

		setChildEvent(kbtn, myKeyBoardView);

		root.addView(myKeyBoardView);
	}

	/**
	 * Both windows are overlays: TYPE_APPLICATION_OVERLAY from Android O, the older system type
	 * below that. FLAG_NOT_FOCUSABLE leaves input focus with the app underneath, and
	 * FLAG_NOT_TOUCH_MODAL lets touches outside a window pass through. Short-edge cutout mode lets
	 * coordinates reach into the display cutout area.
	 */
	@SuppressLint("ObsoleteSdkInt")
	private void initLayout() {

		rootlp = new WindowManager.LayoutParams();

		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
			GeekGamer.setHUAWEIFullScreenWindowLayoutInDisplayCutout(rootlp);
		}
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
			rootlp.layoutInDisplayCutoutMode = WindowManager.LayoutParams.LAYOUT_IN_DISPLAY_CUTOUT_MODE_SHORT_EDGES;
		}
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
			rootlp.type = WindowManager.LayoutParams.TYPE_APPLICATION_OVERLAY;
		} else {
			rootlp.type = WindowManager.LayoutParams.TYPE_SYSTEM_ERROR;
		}
		rootlp.format = PixelFormat.RGBA_8888;
		rootlp.flags = WindowManager.LayoutParams.FLAG_NOT_TOUCH_MODAL
				| WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE
				| WindowManager.LayoutParams.FLAG_LAYOUT_IN_SCREEN
				| WindowManager.LayoutParams.FLAG_LAYOUT_INSET_DECOR
				| WindowManager.LayoutParams.FLAG_WATCH_OUTSIDE_TOUCH;
		rootlp.width = WindowManager.LayoutParams.MATCH_PARENT;
		rootlp.height = WindowManager.LayoutParams.MATCH_PARENT;

		editlp = new WindowManager.LayoutParams();

		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
			GeekGamer.setHUAWEIFullScreenWindowLayoutInDisplayCutout(editlp);
		}
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
			editlp.layoutInDisplayCutoutMode = WindowManager.LayoutParams.LAYOUT_IN_DISPLAY_CUTOUT_MODE_SHORT_EDGES;
		}
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
			editlp.type = WindowManager.LayoutParams.TYPE_APPLICATION_OVERLAY;
		} else {
			editlp.type = WindowManager.LayoutParams.TYPE_SYSTEM_ERROR;
		}
		editlp.format = PixelFormat.RGBA_8888;
		editlp.flags = WindowManager.LayoutParams.FLAG_NOT_TOUCH_MODAL
				| WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE
				| WindowManager.LayoutParams.FLAG_LAYOUT_IN_SCREEN
				| WindowManager.LayoutParams.FLAG_LAYOUT_INSET_DECOR
				| WindowManager.LayoutParams.FLAG_WATCH_OUTSIDE_TOUCH;
		// The panel wraps its content and is anchored to the top of the screen; the panel drag
		// handler offsets it through editlp.x and editlp.y.
		editlp.gravity = Gravity.CENTER | Gravity.TOP;
		editlp.width = WindowManager.LayoutParams.WRAP_CONTENT;
		editlp.height = WindowManager.LayoutParams.WRAP_CONTENT;
	}

	/**
	 * Creates one view per child bean in list order, so views lines up index by index with
	 * childKbtns.
	 */
	public void setMacroKey(KeyboardBtnBean keyBean) {
		views.clear();
		mMacroKeyBean = keyBean;

		for (KeyboardBtnBean kbtn : keyBean.childKbtns) {
			addView(kbtn);
		}
	}

	/**
	 * Touch dragging only works on the key that is already selected; other keys return false, so
	 * their click handler does the selecting. ACTION_DOWN stores the finger position and the
	 * bean's centre. Each ACTION_MOVE adds the finger's offset from that start to the stored
	 * centre, per axis, and accepts it only while half the view stays on screen. For example,
	 * starting at raw X 400 with centre 500, a move to 450 targets 550.
	 */
	@SuppressLint("ClickableViewAccessibility")
	private void setChildEvent(final KeyboardBtnBean kbtn, MyKeyBoardView myKeyBoardView) {

		myKeyBoardView.measure(0, 0);

		myKeyBoardView.setOnTouchListener(new View.OnTouchListener() {

			private RelativeLayout.LayoutParams lp;

			private float touch_margin_x = 0;
			private float touch_margin_y = 0;

			private float mTouchStartX = 0;
			private float mTouchStartY = 0;

			private float mStartX = 0;
			private float mStartY = 0;

			private float mTargetStartX = 0;
			private float mTargetStartY = 0;

			Vector<MotionEvent> motionEvents = new Vector<>();
			@Override
			public boolean onTouch(View v, MotionEvent event) {

				if (mKBtnSelected == null) {
					return false;
				}
				if (mKBtnSelected != kbtn) {
					return false;
				}

				motionEvents.add(event);

				int selectedViewWidth = mKbViewSelected.getMeasuredWidth();
				int selectedViewHeight = mKbViewSelected.getMeasuredHeight();

				if (event.getAction() == MotionEvent.ACTION_DOWN) {
					mTouchStartX = event.getRawX();
					mTouchStartY = event.getRawY();
					mStartX = mKBtnSelected.X;
					mStartY = mKBtnSelected.Y;
					mTargetStartX = mStartX;
					mTargetStartY = mStartY;

				} else if (event.getAction() == MotionEvent.ACTION_MOVE) {

					if (event.getRawX() > mTouchStartX) {

						if ((mStartX + (event.getRawX() - mTouchStartX) + (float)selectedViewWidth / 2) < (float)VariableData.screenWidth) {
							mTargetStartX = mStartX + (event.getRawX() - mTouchStartX);

						}
					} else {
						if ((mStartX - (mTouchStartX - event.getRawX())) > (float)selectedViewWidth / 2) {
							mTargetStartX = mStartX - (mTouchStartX - event.getRawX());
						}
					}
					if (event.getRawY() > mTouchStartY) {
						if ((mStartY + (event.getRawY() - mTouchStartY) + (float)selectedViewHeight / 2) < (float)VariableData.screenHeight) {
							mTargetStartY = mStartY + (event.getRawY() - mTouchStartY);
						}
					} else {
						if ((mStartY - (mTouchStartY - event.getRawY())) > (float)selectedViewHeight / 2) {
							mTargetStartY = mStartY - (mTouchStartY - event.getRawY());
						}
					}
					// The bean is updated before the view is moved, because moveWindowView reads
					// the labels' values from mKBtnSelected.
					mKBtnSelected.X = (int) mTargetStartX;
					mKBtnSelected.Y = (int) mTargetStartY;

					moveSelectedKey((int)mTargetStartX - selectedViewWidth / 2, (int)mTargetStartY - selectedViewHeight / 2);
				} else if (event.getAction() == MotionEvent.ACTION_UP || event.getAction() == MotionEvent.ACTION_CANCEL) {
					// A gesture with more than 10 events counts as a drag; returning true consumes
					// the release so it does not also fire the click and deselect the key. Shorter
					// gestures fall through and the click toggles selection.
					if (motionEvents.size() > 10) {
						motionEvents.clear();
						return true;
					}
					motionEvents.clear();
				}

				return false;
			}
		});
		myKeyBoardView.setOnClickListener(v -> {

			// Clicking the selected key deselects it. Clicking another key resets every key's
			// scale, enlarges this one and shows its centre in the labels.
			if (mKBtnSelected == kbtn) {
				myKeyBoardView.setScaleX(1.0f);
				myKeyBoardView.setScaleY(1.0f);
				mKBtnSelected = null;
				mKbViewSelected = null;
				mTv_x.setText("0");
				mTv_y.setText("0");

			} else {

				initKey();

				myKeyBoardView.setScaleX(SELECT_SCALE);
				myKeyBoardView.setScaleY(SELECT_SCALE);
				mKBtnSelected = kbtn;
				mKbViewSelected = myKeyBoardView;

				mTv_x.setText(kbtn.X + "");
				mTv_y.setText(kbtn.Y + "");
			}
		});
	}

	private void initKey() {
		// 全部缩放重置
		for (int i = 0; i < root.getChildCount(); i++) {
			View childAt = root.getChildAt(i);
			if (childAt instanceof MyKeyBoardView) {
				childAt.setScaleX(1.0f);
				childAt.setScaleY(1.0f);
			}
		}
	}

	private boolean ProcessMotionEvents(View v, RelativeLayout.LayoutParams lp, float touch_margin_x, float touch_margin_y, Vector<MotionEvent> motionEvents, KeyboardBtnBean kbtn) {

		if (motionEvents.size() < 10) {

			boolean isUp = motionEvents.get(motionEvents.size() - 1).getAction() == MotionEvent.ACTION_UP;
			if (isUp) {
				motionEvents.clear();
				v.performClick();
			}
			return !isUp;
		}

		MotionEvent finalEvent = motionEvents.get(motionEvents.size() - 1);

		for (MotionEvent motionEvent : motionEvents) {
			moveWindowView(motionEvent.getRawX() - touch_margin_x, motionEvent.getRawY() - touch_margin_y, lp, v);

			kbtn.X = (short) (lp.leftMargin + v.getMeasuredWidth() / 2);
			kbtn.Y = (short) (lp.topMargin + v.getMeasuredHeight() / 2);

			root.drawTenLine((short) kbtn.X, (short) kbtn.Y);
			if (finalEvent.getAction() == MotionEvent.ACTION_UP) {
				root.up();
			} else {
				motionEvents.remove(motionEvent);
				return true;
			}
		}
		motionEvents.clear();
		return false;
	}

	/**
	 * Sets the left and top margins separately, and only when the new top-left keeps the whole
	 * view on screen and at or above 0. For example, on a 1080 px screen with width 100, x = 990
	 * is rejected and the old margin stays. The labels are then refreshed from mKBtnSelected, not
	 * from the margins, so callers must update the bean first.
	 */
	private void moveWindowView(float x, float y, RelativeLayout.LayoutParams rl, View v) {

		MyKeyBoardView myKeyBoardView = (MyKeyBoardView) v;
		int width = myKeyBoardView.getMeasuredWidth();
		int height = myKeyBoardView.getMeasuredHeight();

		if (x < VariableData.screenWidth - width && x >= 0) {
			rl.leftMargin = (int) x;
		}
		if (y < VariableData.screenHeight - height && y >= 0) {
			rl.topMargin = (int) y;
		}

		v.setLayoutParams(rl);
		mTv_x.setText(mKBtnSelected.X + "");
		mTv_y.setText(mKBtnSelected.Y + "");
	}

	/**
	 * Adds the canvas before the panel, so the panel window is stacked above the canvas.
	 */
	public void showDefineView() {
		if (mRootShow) return;
		mRootShow = true;
		mWm.addView(root, rootlp);
		mWm.addView(mEdit_macro_manager_view, editlp);
	}

	/**
	 * Removes the key views and both windows and clears the selection; mMacroKeyBean is kept.
	 * Because views is emptied, setMacroKey has to run again before the next showDefineView to
	 * rebuild the keys.
	 */
	public void dismissDefineView() {
		if (!mRootShow) return;
		for (View view : views) {
			root.removeView(view);
		}
		mRootShow = false;
		mWm.removeView(mEdit_macro_manager_view);
		mWm.removeView(root);
		views.clear();
		mKBtnSelected = null;
		mKbViewSelected = null;
	}

	public void setIFloatViewDefineEvent(IFloatViewDefineEvent iFloatViewDefineEvent) {
		this.mIFloatViewDefineEvent = iFloatViewDefineEvent;
	}
}
