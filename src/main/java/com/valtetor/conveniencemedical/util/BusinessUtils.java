/*
 * Keeps the current user record and user ID in two tiers: the in-memory Session is checked first,
 * then persistent storage (DBHandler for the record, the "tableUser" SharedPreferences file for
 * the ID), and a stored value is copied into Session on a miss. Login state depends only on
 * whether a user ID can be found. The setters write Session before persistent storage. Failures
 * are caught and logged, giving null or false. API errors are shown as short toasts and logged.
 */
package com.valtetor.conveniencemedical.util;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.text.TextUtils;
import android.util.Log;

import com.valtetor.conveniencemedical.act.base.util.CommonUtils;
import com.valtetor.conveniencemedical.act.base.util.Session;
import com.valtetor.conveniencemedical.act.personcenter.LoginActivity;
import com.valtetor.conveniencemedical.bean.UserBean;

import mobi.zendetro.medical.convenience.cmas.api.result.CmasControlResult;
import mobi.zendetro.medical.convenience.cmas.api.result.CmasLoginResult;

public class BusinessUtils {
	private final static String TAG="ConvenienceMedical.BusinessUtils.";
	/**
	 * 获取当前登录用户
	 * @param context
	 * @param userid
	 * @return
	 */
	public static UserBean getLoginUser(Context context,String userid){
		UserBean ub=null;
		// An empty userid returns null at once. Otherwise a cached user is returned whatever
		// userid is passed, and userid is used only on a cache miss.
		if(CommonUtils.isEmpty(userid))return null;
		try{
			if(Session.hasKey("currentUser")) ub=(UserBean) Session.get("currentUser");
			if(ub==null){
				ub=DBHandler.getInstance(context).getLoginUserInfo(userid);
				if(ub!=null) Session.put("currentUser", ub);
			}
		}catch(Throwable ex){
			// Any failure, including a failed cast of the cached value, gives null.
			ub=null;
			Log.e(TAG, "get user error:"+ex.getMessage());
		}
		return ub;
	}
	/**
	 * 保存(更新)当前登录用户
	 * @param context
	 * @param info
	 * @return
	 */
	public static boolean setLoginUser(Context context,CmasLoginResult info){
		UserBean ub=new UserBean();
		ub.setUserId(info.getUserId());
		ub.setNAME(info.getRealName());
		ub.setTEL(info.getMobile());
		ub.setPicUrl(info.getAvatarUrl());
		ub.setROLE("0");
		ub.setIDNUM("");
		// GRZL is "1" only when both real name and mobile are non-empty, so a name with an empty
		// mobile gives "0".
		ub.setGRZL((!TextUtils.isEmpty(info.getRealName())&&!TextUtils.isEmpty(info.getMobile()))?"1":"0");
		ub.setToken(info.getSession());
		return setLoginUser(context, ub);
	}
	/**
	 * 保存(更新)当前登录用户
	 * @param context
	 * @param ub
	 * @return
	 */
	public static boolean setLoginUser(Context context,UserBean ub){
		boolean isSuccess=false;
		try{
			if(ub!=null){
				// Session is updated before the database write, so it holds ub even when saving
				// fails and false is returned.
				Session.put("currentUser", ub);
				isSuccess=DBHandler.getInstance(context).saveLoginUserInfo(ub);
			}
		}catch(Throwable ex){
			Log.e(TAG, "set user error:"+ex.getMessage());
		}
		return isSuccess;
	}
	/**
	 * 读取共享存储的用户ID
	 * @param context
	 * @return
	 */
	public static String getShareUserId(Context context){
		String strId = null;
		try{
			// The cached value is turned into text with toString.
			if(Session.hasKey("currentUserId"))strId = Session.get("currentUserId").toString();
			if (strId == null) {
				SharedPreferences sf = context.getSharedPreferences("tableUser",Context.MODE_APPEND);
				strId = sf.getString("keyUserId", null);
				if(strId!=null)Session.put("currentUserId",strId);
			}
		}catch(Throwable ex){
			strId = null;
			Log.e(TAG, "get user id error:"+ex.getMessage());
		}
		return strId;
	}
	/**
	 * 保存(更新)用户ID到共享存储中
	 * @param context
	 * @param id
	 * @return
	 */
	public static String setShareUserId(Context context,String id){
		// Returns the id passed in, or null when clearing; a failure is logged but the id is still
		// returned.
		String strId = id;
		try{
			if(id!=null){
				Session.put("currentUserId", id);
				SharedPreferences sf = context.getSharedPreferences("tableUser",Context.MODE_APPEND);
			    SharedPreferences.Editor sfEdit = sf.edit();
                sfEdit.putString("keyUserId", strId);
                // commit writes synchronously, so the ID is persisted before this method returns.
                sfEdit.commit();
                strId=id;
			}else{
				// A null id removes the ID from both Session and preferences, after which
				// isLogined returns false.
				Session.remove("currentUserId");
				SharedPreferences sf = context.getSharedPreferences("tableUser",Context.MODE_APPEND);
			    SharedPreferences.Editor sfEdit = sf.edit();
			    sfEdit.remove("keyUserId");
			    sfEdit.commit();
			}
		}catch(Throwable ex){
			Log.e(TAG, "set user id error:"+ex.getMessage());
		}
		return strId;
	}
	/**
	 * 判断是否已登录
	 * @return
	 */
	public static boolean isLogined(Context context){
		String strId = getShareUserId(context);
		// True whenever an ID is cached or stored; the user record itself is not checked.
		return strId!=null;
	}
	/**
	 * 打开登录界面
	 * @param context
	 */
	public static void showLogin(Context context){
		Intent intent=new Intent(context,LoginActivity.class);
		context.startActivity(intent);
	}

	/**
	 * 提示接口错误信息
	 * @param context
	 * @param code
	 * @param msg
	 */
	public static void ShowErrorMsg(Context context,String code,String msg){
        try {
        	 // Exceptions from the toast are caught, so reporting an error never throws to the
        	 // caller.
        	 CommonUtils.showToastShort(context,msg);
			Log.e(TAG, "code:"+code +"  msg:"+msg);
		} catch (Exception e) {
			e.printStackTrace();
		}
    }
	public static void ShowErrorMsg(Context context,CmasControlResult<?> result){
		// Delegates to the string overload with the result's code and message.
		String code=String.valueOf(result.getErrorCode());
		String msg=result.getErrorMessage();
		ShowErrorMsg(context, code, msg);
	}
}
