/*
 * Holds the selected hospital's details as a lazily loaded, process-wide cache. The details are
 * stored as JSON through SharePreferenceUtil and parsed with Gson into a static result on first
 * access. setHosplitalInfo writes new JSON and clears the cache and the loaded flag, so the next
 * read parses again. The hospital code is copied out during parsing, and the module lookups search
 * the cached module list by module code and config code. The menu checks read only the cached
 * field and do not trigger loading.
 */
package com.valtetor.conveniencemedical.util;

import com.google.gson.Gson;
import com.valtetor.conveniencemedical.ConvenienceMedicalApplication;
import com.valtetor.conveniencemedical.act.base.util.SharePreferenceUtil;

import mobi.zendetro.medical.convenience.cmas.api.domain.CmasHospitalModule;
import mobi.zendetro.medical.convenience.cmas.api.domain.CmasModuleAdvanceConfig;
import mobi.zendetro.medical.convenience.cmas.api.enums.CmasModulePosition;
import mobi.zendetro.medical.convenience.cmas.api.result.CmasGetHospitalDetailResult;

public class SelectHospitalUtil {

	/**
	 * Null until first parsed, and again after setHosplitalInfo resets it.
	 */
	public static CmasGetHospitalDetailResult mCmasGetHospitalDetailResult;

	public static boolean openSelectHospital = true;
	
	/**
	 * Not cleared by setHosplitalInfo, so it keeps the old code until a later parse finds a
	 * hospital.
	 */
	public static String defaultHospitalCode = null;
	/**
	 * Becomes true only after a parse whose result has a hospital.
	 */
	public static boolean isLoadHospitalInfo = false;

	public static void setHosplitalInfo(String hosplitalObject) {
		SharePreferenceUtil mSharePreferenceUtil = new SharePreferenceUtil(
				ConvenienceMedicalApplication.getApplication());
		mSharePreferenceUtil.setHosplitalInfo(hosplitalObject);

		mCmasGetHospitalDetailResult = null;
		isLoadHospitalInfo = false;
	}

	/**
	 * Access to selected Hospital
	 */
	public static String getHospitalCode() {
		// Loads while the flag is false; if the parsed result has no hospital, the flag stays
		// false and the previous code is returned.
		if (!isLoadHospitalInfo) {
			getHosplitalObject();
		}
		return defaultHospitalCode;
	}

	/**
	 * Acquisition of selected Hospital information
	 * 
	 */
	public static CmasGetHospitalDetailResult getHosplitalObject() {
		if (mCmasGetHospitalDetailResult == null) {
			SharePreferenceUtil mSharePreferenceUtil = new SharePreferenceUtil(
					ConvenienceMedicalApplication.getApplication());

			Gson mGson = new Gson();
			String json = mSharePreferenceUtil.getHosplitalInfo();

			// Gson returns null for null or empty JSON, leaving the cache null so the next call
			// tries again.
			mCmasGetHospitalDetailResult = mGson.fromJson(json,
					CmasGetHospitalDetailResult.class);
			if (mCmasGetHospitalDetailResult != null
					&& mCmasGetHospitalDetailResult.getHospital() != null) {
				defaultHospitalCode = mCmasGetHospitalDetailResult
						.getHospital().getHospitalCode();
				isLoadHospitalInfo = true;
			}
		}
		return mCmasGetHospitalDetailResult;
	}

	/**
	 * 
	 * @param moduleCode
	 *              get ModuleCode
	 * 
	 */
	public static CmasHospitalModule getModuleConfig(String moduleCode) {
		// Returns the first module whose code equals moduleCode, or null when none match;
		// moduleCode must be non-null because equals is called on it.
		for (CmasHospitalModule mCmasHospitalModule : getHosplitalObject()
				.getModules()) {
			if (moduleCode.equals(mCmasHospitalModule.getModuleCode())) {
				return mCmasHospitalModule;
			}
		}
		return null;
	}

	/**
	 * 
	 * @param moduleCode
	 * @param moduleConfig
	 *              get ModuleCode advanced
	 * 
	 */

	public static CmasModuleAdvanceConfig getModuleConfig(String moduleCode,
			String moduleConfig) {
		for (CmasHospitalModule mCmasHospitalModule : getHosplitalObject()
				.getModules()) {
			if (moduleCode.equals(mCmasHospitalModule.getModuleCode())) {
				for (CmasModuleAdvanceConfig mCmasModuleAdvanceConfig : mCmasHospitalModule
						.getAdvanceConfigs()) {
					if (moduleConfig.equals(mCmasModuleAdvanceConfig
							.getConfigCode())) {
						return mCmasModuleAdvanceConfig;
					}
				}
				// The search stops at the first module with a matching code, so a later module
				// with the same code is never checked.
				return null;
			}
		}
		return null;
	}

	/**
	 * 
	 * @return
	 *             Determine whether the user display the menu module
	 * 
	 */

	public static boolean hasUserMenu() {
		// Uses the cached field directly, so it returns false until getHosplitalObject or
		// getHospitalCode has loaded the details.
		if (mCmasGetHospitalDetailResult == null
				|| mCmasGetHospitalDetailResult.getModules() == null) {
			return false;
		}
		for (CmasHospitalModule mCmasHospitalModule : mCmasGetHospitalDetailResult
				.getModules()) {
			if (mCmasHospitalModule.getModulePosition() == CmasModulePosition.user_menu) {
				return true;
			}
		}
		return false;
	}

	/**
	 * 
	 * @return
	 *             Do you display a shortcut menu
	 * 
	 */

	public static boolean hasShortcutMenu() {
		// Like hasUserMenu, an unloaded result or a missing module list gives false.
		if (mCmasGetHospitalDetailResult == null
				|| mCmasGetHospitalDetailResult.getModules() == null) {
			return false;
		}
		for (CmasHospitalModule mCmasHospitalModule : mCmasGetHospitalDetailResult
				.getModules()) {
			// Same scan as hasUserMenu, matching the shortcut_menu position instead.
			if (mCmasHospitalModule.getModulePosition() == CmasModulePosition.shortcut_menu) {
				return true;
			}
		}
		return false;
	}
}
