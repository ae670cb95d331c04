/*
 * Stand-in for the game's time server and prize server: one JDK HttpServer on 127.0.0.1:80 (the
 * tests' hosts file points both host names here). Every answer carries the HttpServer's Date
 * header; POST /eve/prizev.aspx answers "1" for a prize key it was given and that is still unused,
 * else "0", and keeps the last form it got.
 */
package com.lt.standin;

import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;

public class GameServers {
	private static HttpServer server;
	private static final Set<String> unusedKeys = ConcurrentHashMap.newKeySet();
	public static volatile Map<String, String> lastForm;

	public static synchronized void start() throws IOException {
		if (server != null) {
			return;
		}
		server = HttpServer.create(new InetSocketAddress("127.0.0.1", 80), 0);
		server.createContext("/", exchange -> {
			byte[] body = new byte[0];
			if ("POST".equals(exchange.getRequestMethod())
					&& "/eve/prizev.aspx".equals(exchange.getRequestURI().getPath())) {
				Map<String, String> form = new HashMap<String, String>();
				String text = new String(exchange.getRequestBody().readAllBytes(), StandardCharsets.UTF_8);
				for (String pair : text.split("&")) {
					String[] kv = pair.split("=", 2);
					form.put(URLDecoder.decode(kv[0], StandardCharsets.UTF_8),
							kv.length > 1 ? URLDecoder.decode(kv[1], StandardCharsets.UTF_8) : "");
				}
				lastForm = form;
				body = (unusedKeys.remove(form.get("pr")) ? "1" : "0").getBytes(StandardCharsets.UTF_8);
			}
			exchange.sendResponseHeaders(200, body.length == 0 ? -1 : body.length);
			try (OutputStream out = exchange.getResponseBody()) {
				out.write(body);
			}
		});
		server.start();
	}

	public static void givePrizeKey(String key) {
		unusedKeys.add(key);
	}
}
