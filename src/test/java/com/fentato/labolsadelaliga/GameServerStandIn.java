/*
 * Starts the game server once per JVM as a separate java process and blocks until it accepts
 * connections; the ws.base_uri system property doubles as the started flag.
 */
package com.fentato.labolsadelaliga;

import java.io.File;
import java.net.ServerSocket;
import java.net.Socket;

/**
 * Starts stubs/server/GameServer.java once for the test run, on a free loopback port, and points
 * the app at it through the ws.base_uri setting.
 */
public class GameServerStandIn {

	public static synchronized void ensureStarted() {
		// The property is set only after the server answers, so a failed start is tried again on
		// the next call; synchronized keeps concurrent callers from starting two.
		if (System.getProperty("ws.base_uri") != null) {
			return;
		}
		try {
			int port;
			try (ServerSocket socket = new ServerSocket(0)) {
				port = socket.getLocalPort();
			}
			String java = System.getProperty("java.home") + File.separator + "bin" + File.separator + "java";
			final Process server = new ProcessBuilder(java, "stubs/server/GameServer.java", String.valueOf(port), "stubs/server/game-data.txt")
					.redirectErrorStream(true).redirectOutput(new File("target/game-server.log")).start();
			Runtime.getRuntime().addShutdownHook(new Thread(server::destroy));
			// Polls every 100 ms for up to 60 s, failing early if the process has exited.
			for (long deadline = System.currentTimeMillis() + 60000; ; Thread.sleep(100)) {
				try (Socket probe = new Socket("127.0.0.1", port)) {
					break;
				} catch (java.io.IOException notYet) {
					if (System.currentTimeMillis() > deadline || !server.isAlive()) {
						throw new IllegalStateException("The game-server stand-in did not start", notYet);
					}
				}
			}
			System.setProperty("ws.base_uri", "http://127.0.0.1:" + port + "/appAction");
		} catch (Exception e) {
			throw new IllegalStateException(e);
		}
	}
}
