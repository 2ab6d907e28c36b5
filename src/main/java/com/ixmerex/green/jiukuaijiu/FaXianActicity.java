/*
 * Wires each of three tiles to a FaXianItemClickListener carrying the tile's index, then starts a
 * FaXianLoadTask on a fixed URL, giving it this activity twice.
 */
package com.ixmerex.green.jiukuaijiu;

import android.app.Activity;
import android.os.Bundle;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * Discover screen: fixed tiles, tile i opening entry i of the list FaXianLoadTask fills.
 */
public class FaXianActicity extends Activity {
	List<Map<String, String>> discoverItems = new ArrayList<Map<String, String>>();

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.faxian_activity);
		// The array order sets each tile's index, so it must follow the order of the loaded
		// entries.
		int[] tiles = { R.id.tile0, R.id.tile1, R.id.tile2 };
		for (int i = 0; i < tiles.length; i++) {
			findViewById(tiles[i]).setOnClickListener(new FaXianItemClickListener(this, i));
		}
		new FaXianLoadTask(this, this).execute(new String[] { "http://cloud.shop.example/items/faxian.php" });
	}
}
