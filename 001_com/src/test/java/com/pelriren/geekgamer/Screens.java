package com.pelriren.geekgamer;

import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Rect;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.view.WindowManagerGlobal;
import android.widget.Checkable;
import android.widget.EditText;
import android.widget.TextView;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.List;

import org.robolectric.RuntimeEnvironment;

/** The screen under Robolectric: window roots in z-order, a text dump with view ids, PNGs. */
public final class Screens {
  private Screens() {}

  /** Every attached window root (activity, dialogs, popups, overlays), bottom first. */
  public static List<View> roots() {
    List<View> out = new ArrayList<>();
    for (View v : WindowManagerGlobal.getInstance().getWindowViews()) {
      if (v.isAttachedToWindow() && v.getVisibility() == View.VISIBLE) out.add(v);
    }
    return out;
  }

  public static String idName(View v) {
    int id = v.getId();
    if (id == View.NO_ID) return null;
    try {
      Resources r = v.getResources();
      String pkg = r.getResourcePackageName(id);
      String name = r.getResourceEntryName(id);
      return RuntimeEnvironment.getApplication().getPackageName().equals(pkg) ? name : pkg + ":id/" + name;
    } catch (Resources.NotFoundException e) {
      return "#" + Integer.toHexString(id);
    }
  }

  public static String describe(View root) {
    String kind = "window";
    if (root.getLayoutParams() instanceof WindowManager.LayoutParams) {
      WindowManager.LayoutParams lp = (WindowManager.LayoutParams) root.getLayoutParams();
      CharSequence title = lp.getTitle();
      kind = (lp.type == WindowManager.LayoutParams.TYPE_BASE_APPLICATION ? "activity"
          : lp.type == WindowManager.LayoutParams.TYPE_APPLICATION ? "dialog"
          : lp.type == WindowManager.LayoutParams.TYPE_APPLICATION_OVERLAY ? "overlay"
          : lp.type == WindowManager.LayoutParams.TYPE_APPLICATION_PANEL ? "popup"
          : "type" + lp.type) + (title != null && title.length() > 0 ? " " + title : "");
    }
    return kind + " " + root.getWidth() + "x" + root.getHeight();
  }

  /** The visible views of every window, indented, with id names and texts. */
  public static List<String> dump() {
    List<String> out = new ArrayList<>();
    List<View> roots = roots();
    for (int i = 0; i < roots.size(); i++) {
      out.add("[" + i + "] " + describe(roots.get(i)));
      walk(roots.get(i), 1, out);
    }
    return out;
  }

  private static void walk(View v, int depth, List<String> out) {
    if (!v.isShown()) return;
    String id = idName(v);
    String text = null;
    if (v instanceof TextView) {
      CharSequence t = ((TextView) v).getText();
      if (t != null && t.length() > 0) text = t.toString().replace('\n', ' ');
      if (text == null && v instanceof EditText && ((EditText) v).getHint() != null) {
        text = "hint: " + ((EditText) v).getHint();
      }
    }
    boolean leaf = !(v instanceof ViewGroup) || ((ViewGroup) v).getChildCount() == 0;
    if (id != null || text != null || (leaf && v.isClickable())) {
      StringBuilder b = new StringBuilder();
      for (int i = 0; i < depth; i++) b.append("  ");
      b.append(v.getClass().getSimpleName());
      if (id != null) b.append(" #").append(id);
      if (text != null) b.append(" \"").append(text).append('"');
      if (v instanceof Checkable && ((Checkable) v).isChecked()) b.append(" [checked]");
      if (!v.isEnabled()) b.append(" [disabled]");
      out.add(b.toString());
      depth++;
    }
    if (v instanceof ViewGroup) {
      ViewGroup g = (ViewGroup) v;
      for (int i = 0; i < g.getChildCount(); i++) walk(g.getChildAt(i), depth, out);
    }
  }

  /** The topmost shown view with this id name (app package first, then android). */
  public static View findById(String name) {
    android.content.Context app = RuntimeEnvironment.getApplication();
    int id = app.getResources().getIdentifier(name, "id", app.getPackageName());
    if (id == 0) id = app.getResources().getIdentifier(name, "id", "android");
    if (id == 0) throw new IllegalArgumentException("no id named " + name);
    List<View> roots = roots();
    for (int i = roots.size() - 1; i >= 0; i--) {
      View v = find(roots.get(i), id);
      if (v != null) return v;
    }
    throw new IllegalStateException("no shown view with id " + name);
  }

  private static View find(View v, int id) {
    if (!v.isShown()) return null;
    if (v.getId() == id) return v;
    if (v instanceof ViewGroup) {
      ViewGroup g = (ViewGroup) v;
      for (int i = g.getChildCount() - 1; i >= 0; i--) {
        View f = find(g.getChildAt(i), id);
        if (f != null) return f;
      }
    }
    return null;
  }

  public static Bitmap draw(View v) {
    if (v.getWidth() == 0 || v.getHeight() == 0) {
      DisplayMetrics dm = v.getResources().getDisplayMetrics();
      v.measure(View.MeasureSpec.makeMeasureSpec(dm.widthPixels, View.MeasureSpec.AT_MOST),
          View.MeasureSpec.makeMeasureSpec(dm.heightPixels, View.MeasureSpec.AT_MOST));
      v.layout(0, 0, v.getMeasuredWidth(), v.getMeasuredHeight());
    }
    Bitmap b = Bitmap.createBitmap(Math.max(1, v.getWidth()), Math.max(1, v.getHeight()), Bitmap.Config.ARGB_8888);
    v.draw(new Canvas(b));
    return b;
  }

  /** All windows composed as the screen shows them (dialogs placed by their gravity, dim behind). */
  public static Bitmap screen() {
    DisplayMetrics dm = RuntimeEnvironment.getApplication().getResources().getDisplayMetrics();
    Bitmap out = Bitmap.createBitmap(dm.widthPixels, dm.heightPixels, Bitmap.Config.ARGB_8888);
    Canvas c = new Canvas(out);
    c.drawColor(Color.BLACK);
    Rect display = new Rect(0, 0, dm.widthPixels, dm.heightPixels);
    for (View root : roots()) {
      int x = 0, y = 0;
      if (root.getLayoutParams() instanceof WindowManager.LayoutParams) {
        WindowManager.LayoutParams lp = (WindowManager.LayoutParams) root.getLayoutParams();
        if ((lp.flags & WindowManager.LayoutParams.FLAG_DIM_BEHIND) != 0) {
          c.drawColor(Color.argb((int) (lp.dimAmount * 255), 0, 0, 0));
        }
        if (lp.type == WindowManager.LayoutParams.TYPE_BASE_APPLICATION) {
          int[] loc = new int[2];
          root.getLocationOnScreen(loc);
          x = loc[0];
          y = loc[1];
        } else {
          Rect r = new Rect();
          Gravity.apply(lp.gravity == 0 ? Gravity.TOP | Gravity.START : lp.gravity, root.getWidth(), root.getHeight(),
              display, lp.x, lp.y, r);
          x = r.left;
          y = r.top;
        }
      }
      c.save();
      c.translate(x, y);
      c.drawBitmap(draw(root), 0, 0, null);
      c.restore();
    }
    return out;
  }

  public static File savePng(Bitmap b, File f) throws IOException {
    File dir = f.getAbsoluteFile().getParentFile();
    if (dir != null) dir.mkdirs();
    try (OutputStream o = new FileOutputStream(f)) {
      b.compress(Bitmap.CompressFormat.PNG, 100, o);
    }
    return f;
  }
}
