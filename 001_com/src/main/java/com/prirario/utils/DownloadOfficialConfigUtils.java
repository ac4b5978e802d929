/*
 * Syncs per-game configuration files from AliyunOSS, using the name usbdata, into the app's data
 * directory. down fetches a country- and language-specific game list as gamelistTmp.json, seeds
 * gamelist.json from it when absent, and walks both games_config arrays. For each game it compares
 * stored version_flag strings with the downloaded ones, fetches screen-size-specific files when
 * they differ, and records the new version with flag 0 before writing gamelist.json back.
 */
package com.prirario.utils;

import android.content.Context;
import android.text.TextUtils;
import android.util.Log;

import com.aliyunoss.utils.AliyunOSS;
import com.weltalia.library_base.di.NetWorkModule;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

import org.json.JSONArray;
import org.json.JSONObject;

public class DownloadOfficialConfigUtils {

	private static final String TAG = "DldCfgUtils";

	/**
	 * Failures before the main try, such as creating the client or the first download, write or
	 * read, reach the caller; later ones are only logged.
	 */
	public static void down(Context context) throws Exception {
        Log.d(TAG, "down: enter.");
		AliyunOSS aliyunOSS = new AliyunOSS(context, NetWorkModule.getBaseUrl());
		String configRootPath = "/android_official_config_v2".replace("/", "");
		String country = LanguageEnvironment.getCountry();
		String language = LanguageEnvironment.getLanguage();

		String country_dir = "/VersionControl/" + country;
		String language_dir = country_dir + "/" + language;
		String cfgFileName = "gamelist";
		String tempFileName = cfgFileName + "Tmp";
		String cfgFilePath = configRootPath + language_dir + "/" + tempFileName + ".json";

        Log.d(TAG, "download cfg, filePath-> " + cfgFilePath);
        Log.d(TAG, "VariableData.logopen = " + VariableData.logopen);

		String default_type = "default_" + (int) VariableData.DEVICE_TYPE;
		String localconfigpath = FinalData.getDataPath(context) + "/android_official_config_v2" + country_dir + "/" + language;

        Log.d(TAG, "defaultconfigkey = " + default_type);
        Log.d(TAG, "localconfigpath = " + localconfigpath);

		// When nothing is returned, nothing is written, so the read below gets the previous copy
		// or null if none was ever saved.
		byte[] served_cfg_tmp = aliyunOSS.getObjectBuff("usbdata", cfgFilePath);
		if (served_cfg_tmp != null) outputfile(served_cfg_tmp, localconfigpath, tempFileName + ".json");
		byte[] configbuff_cfg_tmp = readfile(localconfigpath, tempFileName + ".json");
		// This runs after the download, so it is true only when no copy was obtained now or
		// earlier.
		if (!new File(localconfigpath, tempFileName + ".json").exists()) {
            Log.e(TAG, "gameListTmpFile file not exist.");
			SPUtils.getInstance("ini", context).put(Constant.SP_GAME_LIST_VERSION_KEY, -1);
		}
		File is_cfg_config = new File(localconfigpath, cfgFileName + ".json");
		// A first run seeds gamelist.json from the temporary copy; any failure here, including a
		// null copy, is only printed.
		if (!is_cfg_config.exists()) {
			try {
                outputfile(configbuff_cfg_tmp, localconfigpath, cfgFileName + ".json");
			} catch (Exception e) {
				e.printStackTrace();
			}
		} else {
			Log.d(TAG, "Local game cfg file exist.");
		}

        try {

			byte[] configbuff_cfg = readfile(localconfigpath, cfgFileName + ".json");
			if (configbuff_cfg == null) {
				// The fallback also reassigns localconfigpath, so the final write goes to the
				// US/en directory.
				localconfigpath = FinalData.getDataPath(context) + "/android_official_config_v2" + "/VersionControl/US/en";
				configbuff_cfg = readfile(localconfigpath, cfgFileName + ".json");
			}

			if (VariableData.logopen == 1) {
				LocalLog.getInstance().Input("localbuff:" + configbuff_cfg);
				if (configbuff_cfg != null) {
					LocalLog.getInstance().Input("localbuff:" + new String(configbuff_cfg));
				}
			}
			JSONObject localJsonObject = new JSONObject(new String(configbuff_cfg));

			// With no temporary copy the buffer is null, new String throws, and the outer catch
			// ends the run with nothing written.
			JSONObject remote_localJsonObject = new JSONObject(new String(configbuff_cfg_tmp));
			// When versions differ, the downloaded document replaces the local one, and both
			// games_config arrays below become the same object. Edits through remote_localobject
			// therefore always land in localJsonObject, which is what gets written back.
			if (!TextUtils.equals(localJsonObject.getString("version"), remote_localJsonObject.getString("version"))) {
				localJsonObject = remote_localJsonObject;
			}
			String configdirpath = FinalData.getDataPath(context) + "/android_official_config_v2";
			String remote_config = configdirpath + "/config";
			String defineconfigpath = FinalData.getDataPath(context) + "/android_official_config_v2";
			String remote_define_config = defineconfigpath + "/define_config";

			JSONArray localConfig = localJsonObject.getJSONArray("games_config");
			JSONArray remote_localConfig = remote_localJsonObject.getJSONArray("games_config");
			String local_deviceversionkey = "modename:" + (VariableData.BluetoothDataReading ? VariableData.ModelName : VariableData.UsbModelName) + ",config_version";
			String server_deviceversionkey = "device_type:" + (int) VariableData.DEVICE_TYPE + ",version";
            Log.w(TAG, "local_deviceversionkey-> " + local_deviceversionkey);
            Log.d(TAG, "server_deviceversionkey-> " + server_deviceversionkey);

			// Using the shorter and longer sides ignores orientation: 2400 by 1080 or 1080 by 2400
			// both give _1080_2400 in file names.
			int length = Math.min(VariableData.screenWidth, VariableData.screenHeight);
			int weight = Math.max(VariableData.screenWidth, VariableData.screenHeight);

			for (int i = 0; i < remote_localConfig.length(); i++) {
				// localobject is the downloaded entry, remote_localobject the entry that gets written back
				final JSONObject localobject = remote_localConfig.getJSONObject(i);
				// Entries are paired by index, so both arrays must list games in the same order; a
				// shorter local array throws here and the outer catch skips the final write.
				final JSONObject remote_localobject = localConfig.getJSONObject(i);

				final String packagenamebuff = localobject.getString("packagename");
				String local_version = "1";
				String local_config_version = "0";
				try {
					// A missing key keeps the defaults, and a value without an underscore sets
					// only the config version; either way local_version is not 0, so the game is
					// fetched.
					String[] local_data = remote_localobject.getString(local_deviceversionkey).split("_");
					local_config_version = local_data[0];
					local_version = local_data[1];
				} catch (Exception e) {
					e.printStackTrace();
					Log.d(TAG, "Exception: local cfg, msg-> " + e.getMessage());
				}

				try {
					String[] server_data = localobject.getString(server_deviceversionkey).split("_");

					// Fetch unless the config versions match and the flag is 0: with server 3_7,
					// local 3_0 is skipped, while 3_1 or 2_0 is fetched.
					if (!TextUtils.equals(local_config_version, server_data[0]) || !TextUtils.equals(local_version, "0")) {

                        Log.d(TAG, "server game: " + localobject);

						// A model-specific value, read second, overrides the device-type default.
						// If neither exists, nothing is fetched and the flag stays, so the game is
						// retried on the next run.
						final String[] versions_servere = {null};
						try {
							String temp = localobject.getString(default_type);
							remote_localobject.put(default_type, temp);
							versions_servere[0] = temp;
						} catch (Exception e) {
							e.printStackTrace();
							Log.d(TAG, "Exception: server cfg1, msg-> " + e.getMessage());
						}
						try {
							String modelName = VariableData.USB_Connect ? VariableData.UsbModelName : VariableData.ModelName;
							String temp = localobject.getString(modelName);
							remote_localobject.put(modelName, temp);
							versions_servere[0] = temp;
						} catch (Exception e) {
							e.printStackTrace();
							Log.d(TAG, "Exception: server cfg2, msg-> " + e.getMessage());
						}
						if (versions_servere[0] != null) {
							// The value lists ids joined by underscores, so 12_15 fetches two
							// files.
							for (String s : versions_servere[0].split("_")) {
								String configname = packagenamebuff + "_" + s + "_" + length + "_" + weight + VariableData.screen_symbol + ".json";
								String ossPath = "/android_official_config_v2".replace("/", "") + "/config" + "/" + configname;
								boolean configexit = aliyunOSS.isExistFile("usbdata", ossPath);
                                Log.d(TAG, "configname: " + configname + " configexit: " + configexit);

								if (!configexit) {
									configname = packagenamebuff + "_" + s + "_1080_1920" + VariableData.screen_symbol + ".json";
									ossPath = "/android_official_config_v2".replace("/", "") + "/config" + "/" + configname;
									configexit = aliyunOSS.isExistFile("usbdata", ossPath);
								}
								if (configexit) {
									byte[] outputObjectBuff = aliyunOSS.getObjectBuff("usbdata", ossPath);
									if (outputObjectBuff != null) {
										// The local name drops the size part, so it is the same
										// whichever remote size was used.
										outputfile(outputObjectBuff, remote_config, packagenamebuff + "_" + s + VariableData.screen_symbol + ".json");
									}
								}
							}
							// Flag 0 marks this server version done until the server version
							// changes.
							remote_localobject.put(local_deviceversionkey, server_data[0] + "_" + "0");
						}
					}
				} catch (Exception e) {
					e.printStackTrace();
					Log.d(TAG, "Exception: msg-> " + e.getMessage());
				}
				try {
					// If either entry lacks define_version, getString throws and the catch skips
					// define files for this game.
					String[] ver = localobject.getString("define_version").split("_");
					String[] ver_local = remote_localobject.getString("define_version").split("_");

					if (!(TextUtils.equals(ver_local[0], ver[0]) && TextUtils.equals(ver_local[1], "0"))) {

						final String define_ids = localobject.getString("define_ids");
						remote_localobject.put("define_ids", define_ids);
						final String[] definebuff_local = define_ids.split("_");

						for (String define_1 : definebuff_local) {
							final String filename = packagenamebuff + "_" + define_1 + "_" + length + "_" + weight + VariableData.screen_symbol + ".json";
							String ossPath = "/android_official_config_v2".replace("/", "") + "/define_config" + "/" + filename;
							boolean expotfile = aliyunOSS.isExistFile("usbdata", ossPath);
							if (!expotfile) {
								final String filename_temp = packagenamebuff + "_" + define_1 + "_1080_1920" + VariableData.screen_symbol + ".json";
								ossPath = "/android_official_config_v2".replace("/", "") + "/define_config" + "/" + filename_temp;
								expotfile = aliyunOSS.isExistFile("usbdata", ossPath);
							}

							if (expotfile) {
								byte[] outputObjectBuff_define = aliyunOSS.getObjectBuff("usbdata", ossPath);
								if (outputObjectBuff_define != null) {
									outputfile(outputObjectBuff_define, remote_define_config, packagenamebuff + "_" + define_1 + VariableData.screen_symbol + ".json");
								}
							}
						}

						remote_localobject.put("define_version", ver[0] + "_" + "0");
					}
				} catch (Exception e) {
					e.printStackTrace();
				}
			}
			try {
				outputfile(localJsonObject.toString().getBytes(), localconfigpath, cfgFileName + ".json");
				if (VariableData.logopen == 1) {
					LocalLog.getInstance().Input("下载配置完成");
	                Log.d(TAG, "下载配置和输出完成.");
				}
			} catch (Exception e) {
				e.printStackTrace();
				Log.w(TAG, "Exception: msg-> " + e.getMessage());
			}
		} catch (Exception e) {
			e.printStackTrace();
            Log.w(TAG, "下载配置Exception = " + e.getMessage());
		}

	}

	/**
	 * The stream is closed and IOUtils released even when write throws, and the exception still
	 * reaches the caller.
	 */
	public static void outputfile(byte[] outputfile, String localconfigpath, String fileName) throws IOException {
        Log.d(TAG, "outputfile: localconfigpath-> " + localconfigpath + ", fileName-> " + fileName);
		IOUtils ioUtils = new IOUtils(localconfigpath, fileName);
		OutputStream fos = ioUtils.getOstream();
		try {
			ioUtils.write(fos, outputfile, outputfile.length);
		} finally {
			fos.close();
			ioUtils.release();
		}

	}

	/**
	 * Returns null for a missing file, which down uses to choose the US/en fallback; the stream is
	 * closed and released even if reading fails.
	 */
	private static byte[] readfile(String localconfigpath, String fileName) throws IOException {
        Log.d(TAG, "readfile: localconfigpath-> " + localconfigpath + ", fileName-> " + fileName);
		// IOUtils(path, name) creates a missing file, so absence is told here, before it.
		if (!new File(localconfigpath, fileName).exists()) {
			return null;
		}
		IOUtils ioUtils = new IOUtils(localconfigpath, fileName);
		InputStream inputStream = ioUtils.getIstream();
		try {
			return ioUtils.readIO(inputStream);
		} finally {
			inputStream.close();
			ioUtils.release();
		}
	}
}
