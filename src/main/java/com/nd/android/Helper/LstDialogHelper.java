/*
 * Shows a dialog anchored to the bottom of the screen that lists strings in a ListView, with an
 * optional title. The cancel text, the outside area, the back key and touches outside the window
 * each dismiss it. The most recent dialog is held in the static sDialog, which the click handlers
 * and dismissDialog act on, so only one dialog is tracked at a time. Showing another dialog
 * replaces that reference without dismissing the earlier one. Tapping an item calls only the
 * caller's listener; the dialog stays open unless that listener calls dismissDialog.
 */
package com.nd.android.Helper;

import android.app.Dialog;
import android.content.Context;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.TextView;

import com.erp.common.R;
import com.nd.android.Adapter.LstDialogAdapter;
import com.nd.sdp.imapp.fix.Hack;

import java.util.List;

/** 
 * 从底部弹出的列表选择对话框
 */  
public class LstDialogHelper  
{  
	/**
	 * Null until the first show and again after dismissDialog.
	 */
	private static Dialog sDialog = null;
	
	public LstDialogHelper() {
		if (Boolean.FALSE) { System.out.println(Hack.class); }
	}
	
	public static void showListDialog(Context context,List<String> items,AdapterView.OnItemClickListener listener) {
		// A null context gives color 0, and the full overload then returns without showing
		// anything.
		showListDialog(context,items,"",context==null ? 0 : context.getResources().getColor(R.color.blue_light),listener);
	}
	
	public static void showListDialog(Context context,List<String> items,String title,AdapterView.OnItemClickListener listener) {
		showListDialog(context,items,title,context==null ? 0 : context.getResources().getColor(R.color.blue_light),listener);
	}
	
    public static void showListDialog(Context context,List<String> items,String title,int titleTextColor,AdapterView.OnItemClickListener listener) {
    	try {
        	if(context==null) return;
        	sDialog = new Dialog(context, R.style.FromBottomDialogStyle);   
                    
            View contentView = LayoutInflater.from(context).inflate(
                    R.layout.erp_com_dialog_lst, null); 
            ListView lsv_dialog = (ListView) contentView.findViewById(R.id.lsv_dialog);  
            View view_outside = contentView.findViewById(R.id.view_outside);  
            TextView txv_cancel = (TextView) contentView.findViewById(R.id.txv_cancel);
            TextView txv_title = (TextView) contentView.findViewById(R.id.txv_title);
            // When Helper.isNotEmpty rejects the title, the title row is hidden and titleTextColor
            // goes unused.
            if(Helper.isNotEmpty(title)){
            	txv_title.setVisibility(View.VISIBLE);
            	txv_title.setText(title);
            	txv_title.setTextColor(titleTextColor);
            }else
                txv_title.setVisibility(View.GONE);

            
            txv_cancel.setOnClickListener(new View.OnClickListener() {
    			{
    				if (Boolean.FALSE) { System.out.println(Hack.class); }
    			}
    			
    			@Override
    			public void onClick(View v) {
    				// Reads the static field at click time, so it dismisses whichever dialog was
    				// shown last, which may not be the one holding this button.
    				LstDialogHelper.sDialog.dismiss();
    			}
    		});
            
            view_outside.setOnClickListener(new View.OnClickListener() {
    			{
    				if (Boolean.FALSE) { System.out.println(Hack.class); }
    			}
    			
    			@Override
    			public void onClick(View v) {
    				LstDialogHelper.sDialog.dismiss();
    			}
    		});
            
            LstDialogAdapter adapter=new LstDialogAdapter(items, context);
            lsv_dialog.setAdapter(adapter);  
            lsv_dialog.setOnItemClickListener(listener);  
            // Sets a 1-pixel divider between list rows.
            lsv_dialog.setDividerHeight(1);
            sDialog.setContentView(contentView);  
            sDialog.setCancelable(true);  
            // Together with setCancelable, this lets the back key and touches outside the window
            // close the dialog, in addition to view_outside inside the layout.
            sDialog.setCanceledOnTouchOutside(true);  
            sDialog.getWindow().setGravity(Gravity.BOTTOM); // 底部  
            sDialog.show();
    	}catch(Exception ex){
    		Log.e("tag", ex.toString());
    	}
    	
    }  

    public static void dismissDialog(){
    	// Acts only when a dialog exists and is showing; a dialog that is already hidden keeps its
    	// reference.
    	if (sDialog != null && sDialog.isShowing()) {  
        	try {
        		sDialog.dismiss();  
        		sDialog = null;  
        	}catch(IllegalArgumentException ex) {
        		Log.e("tag", ex.toString());
        	}finally{
        		// Clears the reference even when dismiss throws IllegalArgumentException, so the
        		// next call starts from null.
        		sDialog = null;
        	}
		}
    }
}
