/*
 * Catches uncaught exceptions for the app, saves each crash as a text report and later mails the
 * saved reports. install must run first: it records the previous default handler, registers this
 * singleton in its place, and caches the app version, package, files directory and device details.
 * On a crash, uncaughtException formats the stack and device data, writes it to a private
 * ".stacktrace" file, then passes the exception on to the previous handler. On a later run,
 * sendStackTraces joins up to six of those files into one message, deletes every one of them and
 * opens an email chooser.
 */
package org.pelrirel.android.seasons.crash;

import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Environment;
import android.os.StatFs;
import android.text.format.Formatter;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileOutputStream;
import java.io.FileReader;
import java.io.FilenameFilter;
import java.io.IOException;
import java.io.PrintWriter;
import java.io.StringWriter;
import java.util.Date;
import java.util.Random;

public class CrashReporter implements Thread.UncaughtExceptionHandler {
	private String filesDirPath;
	private String versionName;
	private String packageName;
	private String deviceModel;
	private String androidVersion;
	private String boardName;
	private String deviceBrand;

	/**
	 * The handler that was installed before this one; every crash is handed on to it after the
	 * report is saved.
	 */
	private Thread.UncaughtExceptionHandler defaultHandler;

	private static CrashReporter instance;
	private Context context;

	private CrashReporter() {

	}

	public static CrashReporter getInstance() {
		if (instance == null) {
			instance = new CrashReporter();
		}
		return instance;
	}

	/**
	 * The context is stored only after loadPackageInfo runs; both uncaughtException and
	 * sendStackTraces rely on the fields set here.
	 */
	public void install(Context ctx) {
		defaultHandler = Thread.getDefaultUncaughtExceptionHandler();
		Thread.setDefaultUncaughtExceptionHandler(this);
		loadPackageInfo(ctx);

		context = ctx;
	}

	public void sendStackTraces(Context ctx) {
		try {

			if (hasStackTraces()) {
				String[] traces = listStackTraceFiles();

				String wrapper = "New Trace Collected\n===================\n";
				// Only the first six traces go into the report, but every trace file is removed.
				for (int i = 0; i < traces.length; ++i) {
					if (i <= 5) {
						String trace = traces[i];
						String path = filesDirPath + "/" + trace;

						// Each report is copied line by line with "\n" re-added. Any read failure
						// jumps to the catch, so the loop stops and no email is sent.
						BufferedReader reader = new BufferedReader(new FileReader(path));

						String line;
						while ((line = reader.readLine()) != null) {
							wrapper += line + "\n";
						}
						reader.close();
					}
					new File(filesDirPath + "/" + traces[i]).delete();
				}

				sendReportByEmail(ctx, wrapper);
			}

		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	
	/**
	 * Free bytes on the data partition are the usable block count times the block size, e.g. 1000
	 * blocks of 4096 bytes give 4,096,000 bytes; the buildDeviceInfo caller formats this as
	 * readable text.
	 */
	private long getAvailableInternalMemory() {
		StatFs statFs = new StatFs(Environment.getDataDirectory().getPath());
		long blockSize = statFs.getBlockSize();
		long availableBlocks = statFs.getAvailableBlocks();
		return availableBlocks * blockSize;
	}

	private long getTotalInternalMemory() {
		StatFs statFs = new StatFs(Environment.getDataDirectory().getPath());
		long blockSize = statFs.getBlockSize();
		long totalBlocks = statFs.getBlockCount();
		return totalBlocks * blockSize;
	}

	private void loadPackageInfo(Context ctx) {
		PackageManager pm = ctx.getPackageManager();
		PackageInfo pi;
		try {
			// The fields below are set only if this lookup succeeds, so a failed lookup leaves
			// them all null, including filesDirPath.
			pi = pm.getPackageInfo(ctx.getPackageName(), 0);
			versionName = pi.versionName;
			packageName = pi.packageName;
			filesDirPath = ctx.getFilesDir().getAbsolutePath();
			deviceModel = Build.MODEL;
			androidVersion = Build.VERSION.RELEASE;
			boardName=Build.BOARD;
			deviceBrand=Build.BRAND;
		} catch (PackageManager.NameNotFoundException e) {
			e.printStackTrace();
		}
	}

	private String buildDeviceInfo() {
		String availableInternalMem = Formatter.formatFileSize(context, getAvailableInternalMemory());
		String totalInternalMem = Formatter.formatFileSize(context, getTotalInternalMemory());
		return String.format(
				"Version: %s\n Package: %s\n Phone Model: %s\n Android Version: %s\n Main Board: %s\n Device Brand: %s\n Total Internal Memory: %s\n Available Internal Memory: %s\n",
				versionName, packageName, deviceModel, androidVersion,boardName,deviceBrand, totalInternalMem, availableInternalMem);
	}

	@Override
	public void uncaughtException(Thread thread, Throwable exception) {
		Date date = new Date();

		StringWriter stackTrace = new StringWriter();
		PrintWriter printWriter = new PrintWriter(stackTrace);
		exception.printStackTrace(printWriter);
		String stackTraceString = stackTrace.toString();

		// The same writer is reused, so each cause is appended after the top stack, and the cause
		// text holds the writer's whole content so far.
		String causeTraceString = "";
		Throwable cause = exception.getCause();
		while (cause != null) {
			printWriter.flush(); 
			cause.printStackTrace(printWriter);
			causeTraceString = stackTrace.toString();

			cause = cause.getCause();
		}
		printWriter.close();

		String info = String
				.format("Error Report collected on: %s\n\n Device Information\n==================\n\n%s \n\nStack\n============\n\n%s \n\nCause\n============\n\n%s \n\n=======================\nEnd Of Current Report",
						date.toString(), buildDeviceInfo(),
						stackTraceString, causeTraceString);

		saveReportToFile(info);

		// Calling the previous handler afterwards keeps the platform's normal crash handling.
		defaultHandler.uncaughtException(thread, exception);
	}

	private void sendReportByEmail(Context ctx, String trace) {

		Intent intent = new Intent(Intent.ACTION_SEND);

		intent.putExtra(Intent.EXTRA_EMAIL, new String[] { "crash.one@reports.example",
				"crash.two@reports.example" });
		intent.putExtra(Intent.EXTRA_TEXT, trace);
		intent.putExtra(Intent.EXTRA_SUBJECT, "Crash Report");
		intent.setType("message/rfc822");

		// The chooser lets the user pick a mail app; nothing is sent without the user.
		ctx.startActivity(Intent.createChooser(intent, "Send crash report via email"));
	}

	private void saveReportToFile(String report) {
		try {
			Random r = new Random();
			// nextInt(99999) gives 0 to 99998, so a name looks like "stack-4217.stacktrace".
			// openFileOutput writes into the same files directory that listStackTraceFiles scans.
			int num = r.nextInt(99999);
			String fileName = "stack-" + num + ".stacktrace";

			FileOutputStream trace = context.openFileOutput(fileName, Context.MODE_PRIVATE);

			trace.write(report.getBytes());
			trace.close();
		} catch (IOException e) {
			e.printStackTrace();
		}
	}

	private boolean hasStackTraces() {

		return listStackTraceFiles().length > 0;
	}

	private String[] listStackTraceFiles() {
		File dir = new File(filesDirPath + "/");

		// mkdir makes sure the directory exists before it is listed. The list holds bare file
		// names, so callers put filesDirPath in front.
		dir.mkdir();

		return dir.list(new FilenameFilter() {
			@Override
			public boolean accept(File dir, String name) {
				return name.endsWith(".stacktrace");
			}
		});
	}
}
