/*
 * onCreate initialises the ImageLoader singleton, binds a ZheKouAdapter to the list, sets a
 * ZheKouItemClickListener and starts ZheKouLoadTask on a fixed URL. discountItems, loadingView and
 * adapter are package-visible shared state. createLogoBitmap returns a rounded-corner copy of a
 * bitmap.
 */
package com.ixmerex.green.jiukuaijiu;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.RectF;
import android.os.Bundle;
import android.view.View;
import android.widget.ListView;

import com.ixmerex.rjiukuaijiu.model.DiscountItem;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.ImageLoaderConfiguration;

import java.util.ArrayList;
import java.util.List;

/**
 * Discounts list. ZheKouLoadTask fills discountItems, and a tap opens the discount's goods.
 */
public class ZheKouActivity extends Activity {
	List<DiscountItem> discountItems = new ArrayList<DiscountItem>();
	View loadingView;
	ZheKouAdapter adapter;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.zhekou_activity);
		// The singleton needs this configuration before any image load asks it for work.
		ImageLoader.getInstance().init(ImageLoaderConfiguration.createDefault(this));
		loadingView = findViewById(R.id.loading);
		adapter = new ZheKouAdapter(this);
		ListView listView = (ListView) findViewById(R.id.list);
		listView.setAdapter(adapter);
		listView.setOnItemClickListener(new ZheKouItemClickListener(this));
		new ZheKouLoadTask(this).execute(new String[] { "http://api.shop.example/newapps/gsc/api/mshop.php?model=list" });
	}

	// 圆角logo
	static Bitmap createLogoBitmap(Bitmap bitmap) {
		// ARGB_8888 has an alpha channel, so the cut-away corners stay transparent.
		Bitmap output = Bitmap.createBitmap(bitmap.getWidth(), bitmap.getHeight(), Bitmap.Config.ARGB_8888);
		Canvas canvas = new Canvas(output);
		Paint paint = new Paint();
		paint.setAntiAlias(true);
		RectF rect = new RectF(0, 0, bitmap.getWidth(), bitmap.getHeight());
		// Each corner radius is an eighth of a side, so a 64x48 logo gets radii 8 and 6.
		canvas.drawRoundRect(rect, rect.width() / 8, rect.height() / 8, paint);
		// SRC_IN keeps the logo's pixels only where the rounded rectangle was drawn, which crops
		// the corners.
		paint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.SRC_IN));
		canvas.drawBitmap(bitmap, 0, 0, paint);
		return output;
	}
}
