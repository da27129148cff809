/*
 * Passes visitor-account queries to an optional IVisitor and routes upgrade outcomes back to a
 * single registered listener. Until setVisitor is called, isVisitor answers false and showUpgrade
 * does nothing.
 */
package com.u8.sdk.plugin;

import com.u8.sdk.IVisitor;
import com.u8.sdk.log.Log;
import com.u8.sdk.verify.UVisitorUpgradeResult;

public class U8Visitor {

	private static U8Visitor instance;
	private IVisitor visitor;
	private IVisitorListener listener;
	
	public interface IVisitorListener {
		void onUpgradeSuccess(UVisitorUpgradeResult result);
		void onUpgradeFailed(String result);
	}
	
	public static U8Visitor getInstance() {
		if(instance == null) {
			instance = new U8Visitor();
		}
		return instance;
	}
	
	public boolean isVisitor() {
		if(visitor != null) {
			return visitor.isVisitor();
		}
		return false;
	}
	
	public void showUpgrade() {
		if(visitor != null) {
			visitor.showUpgrade();
		}
	}
	
	public void setVisitor(IVisitor visitor) {
		this.visitor = visitor;
	}
	
	public void setListener(IVisitorListener listener){
		this.listener = listener;
	}

	/**
	 * Outcomes reported before setListener are dropped, and only the success path logs a warning
	 * when that happens.
	 */
	public void onVisitorUpgradeFailed(String result) {
		if(listener != null){
			listener.onUpgradeFailed(result);
		}
	}
	public void onVisitorUpgradeSuccess(UVisitorUpgradeResult result) {
		if(listener != null){
			listener.onUpgradeSuccess(result);
		}else{
			Log.w("U8SDK", "onVisitorUpgradeSuccess but listener is null");
		}
	}
}
