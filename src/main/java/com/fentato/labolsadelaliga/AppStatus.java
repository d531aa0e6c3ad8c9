/*
 * Keeps static, process-wide state that any thread can set and read without an instance: four
 * boolean flags and one set of history type keys. Each setter overwrites its flag outright, so the
 * last call wins and overlapping updates are not counted.
 */
package com.fentato.labolsadelaliga;

import java.util.Collections;
import java.util.HashSet;
import java.util.Set;

/**
 * Process-wide flags of the updates running in the services, read by the screens that wait for
 * them.
 */
public class AppStatus {

	/**
	 * Volatile so a value set on a service's worker thread is seen by a screen that reads it on
	 * the main thread.
	 */
	private static volatile boolean portfolioUpdateInProgress;
	private static volatile boolean myTransactionsUpdateInProgress;
	private static volatile boolean myPendingTransactionsUpdateInProgress;
	/**
	 * A synchronized set keyed by type, so each type's update is tracked on its own; adding a type
	 * already there, or removing one that is absent, changes nothing.
	 */
	private static final Set<String> myHistoricTransactionsUpdatesInProgress = Collections.synchronizedSet(new HashSet<String>());
	private static volatile boolean unlockOffersInProgress;

	public static boolean isPortfolioUpdateInProgress() {
		return portfolioUpdateInProgress;
	}

	public static void setPortfolioUpdateInProgress(boolean inProgress) {
		portfolioUpdateInProgress = inProgress;
	}

	public static void setMyTransactionsUpdateInProgress(boolean inProgress) {
		myTransactionsUpdateInProgress = inProgress;
	}

	public static boolean isMyPendingTransactionsUpdateInProgress() {
		return myPendingTransactionsUpdateInProgress;
	}

	public static void setMyPendingTransactionsUpdateInProgress(boolean inProgress) {
		myPendingTransactionsUpdateInProgress = inProgress;
	}

	/**
	 * The buying and the selling history ("c" and "v") update apart.
	 */
	public static boolean isMyHistoricTransactionsUpdateInProgress(String type) {
		return myHistoricTransactionsUpdatesInProgress.contains(type);
	}

	public static void setMyHistoricTransactionsUpdateInProgress(boolean inProgress, String type) {
		if (inProgress) {
			myHistoricTransactionsUpdatesInProgress.add(type);
		} else {
			myHistoricTransactionsUpdatesInProgress.remove(type);
		}
	}

	public static void setUnlockOffersInProgress(boolean inProgress) {
		unlockOffersInProgress = inProgress;
	}
}
