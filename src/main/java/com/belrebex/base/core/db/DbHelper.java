/*
 * Keeps one greenDAO session per signed-in user and an optional background "db-thread" with a
 * Handler for posting database work. getDaoSession reads the current user id from AccountUtils
 * and, under a lock, calls init to open an encrypted database named after that user when no
 * session exists yet. recycle drops the session and stops the thread. A later getDaoSession then
 * reopens the database, and start or checkThread creates the thread again.
 */
package com.belrebex.base.core.db;

import android.os.Handler;
import android.os.HandlerThread;
import android.text.TextUtils;

import com.belrebex.base.component.aace.ConnectHolder;
import com.belrebex.base.core.db.generator.DaoMaster;
import com.belrebex.base.core.db.generator.DaoSession;
import com.belrebex.base.core.utils.AccountUtils;
import com.belrebex.core.utils.Compatibility;

import java.util.concurrent.locks.Lock;
import java.util.concurrent.locks.ReentrantLock;

import org.greenrobot.greendao.database.Database;

public class DbHelper {

	public final static String DATABASE_NAME = "belrebex";
	private static DbHelper instance;

	private DaoMaster mDaoMaster;
	private DaoSession mDaoSession;
	private String mUserId;
	private Lock lock = new ReentrantLock();
	private HandlerThread mDbThread;
	private Handler mDBHandler;

	private DbHelper() {
	}

	public DaoMaster getDaoMaster() {
		return mDaoMaster;
	}

	public static DbHelper getInstance() {
		if (instance == null) {
			synchronized (DbHelper.class) {
				if (instance == null) {
					instance = new DbHelper();
				}
			}
		}
		return instance;
	}

	/**
	 * Returns null when no user id is known. The lock only guards the null check and init, so
	 * concurrent callers open the database once. init runs only while mDaoSession is null, so a
	 * changed user id alone updates mUserId and returns the existing session until recycle clears
	 * it.
	 */
	public DaoSession getDaoSession() {
		String userId = AccountUtils.getInstance().getUserId();
		if (TextUtils.isEmpty(userId)){
			return null;
		}
		if (TextUtils.isEmpty(mUserId) || !mUserId.equals(userId) || mDaoSession == null) {
			mUserId = userId;
			lock.lock();
			if (mDaoSession == null) {
				init();
			}
			lock.unlock();
		}
		return mDaoSession;
	}

	/**
	 * Creates the thread and its Handler at most once; getDBHandler returns null until this or
	 * checkThread has run.
	 */
	public void start() {
		if (mDbThread == null) {
			mDbThread = new HandlerThread("db-thread");
			mDbThread.start();
			mDBHandler = new Handler(mDbThread.getLooper());
		}
	}

	/**
	 * With user id 1001 and allot host h1, both the name and the password become "h1"+"1001", and
	 * the file is "belrebex"+"h1"+"1001".
	 */
	private void init() {
		// the database name and password are prefixed with the allot host unless it is the default one
		String dbpsw = mUserId;
		String host = ConnectHolder.get().getAllotHost();
		if (!TextUtils.isEmpty(host) && !host.equals("allot.example")){
			dbpsw = host+mUserId;
		}
		Database db = Compatibility.getDatabase(DATABASE_NAME + dbpsw, dbpsw);
		mDaoMaster = new DaoMaster(db);
		mDaoSession = mDaoMaster.newSession();
	}

	/**
	 * Clears the session's cached entities before dropping it. quit stops the looper, so any
	 * messages still queued on mDBHandler are discarded.
	 */
	public void recycle() {
		if (mDaoSession != null) {
			mDaoSession.clear();
			mDaoSession = null;
		}
		if (mDbThread != null) {
			try {
				mDbThread.quit();
			} catch (Exception e) {
				e.printStackTrace();
			} catch (Throwable e) {
				e.printStackTrace();
			}
			mDBHandler = null;
			mDbThread = null;
		}
	}

	/**
	 * Same lazy creation as start, but reports whether the thread already existed: false means it
	 * was just created here.
	 */
	public boolean checkThread() {
		if (mDbThread == null) {
			mDbThread = new HandlerThread("db-thread");
			mDbThread.start();
			mDBHandler = new Handler(mDbThread.getLooper());
			return false;
		}
		return true;
	}

	public Handler getDBHandler() {
		return mDBHandler;
	}
}
