package com.garsano.xitianxia.stub;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.io.Reader;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.HashMap;
import java.util.Map;
import java.util.UUID;

/**
 * 商城服务端的替身（stand-in）：真正的服务端拿不到，这里用 JDK 自带的 com.sun.net.httpserver
 * 在 127.0.0.1 上起一个小服务，只回答 App 发出的两个请求（依据 App 的调用写成）：
 * <ul>
 * <li>ApiConfig.LOGIN（/mobile/view/member/login）：按表单提交的 account、password 核对
 * data/members.json 里的会员，成功返回会员信息（MemberModel.Content），账号不存在或密码错误返回失败 code 和 msg；</li>
 * <li>ApiConfig.BASE_URL 本身（IndexApi.requestIndex 的地址 ""，即 "/"）：按 data/index.json
 * 组装首页数据（IndexModel.Content：slideArr、shopArr、eventsList、productArr）。</li>
 * </ul>
 * 返回格式 {code, msg, content}，code 1 为成功（BaseApi.CODE_SUCCESS）。
 * <p>
 * 手动启动（在项目根目录）：
 * java -cp ~/.m2/repository/com/google/code/gson/gson/2.10.1/gson-2.10.1.jar stubs/java/com/garsano/xitianxia/stub/StubServer.java [端口，默认 8080]
 * <br>测试里：int port = StubServer.start(0); ... StubServer.stop();
 * <br>数据目录为 stubs/data（相对当前目录）。
 */
public class StubServer {

	/** 成功 */
	public static final int CODE_SUCCESS = 1;
	/** 账号不存在 */
	public static final int CODE_NO_ACCOUNT = 2;
	/** 密码错误 */
	public static final int CODE_WRONG_PASSWORD = 3;
	/** 接口不存在 */
	public static final int CODE_NOT_FOUND = 404;

	public static final String LOGIN = "/mobile/view/member/login";

	private static HttpServer server;
	private static final Gson gson = new Gson();

	public static void main(String[] args) throws IOException {
		int port = args.length > 0 ? Integer.parseInt(args[0]) : 8080;
		port = start(port);
		System.out.println("StubServer 已启动: http://127.0.0.1:" + port + "  数据目录: "
				+ dataDir().getAbsolutePath());
	}

	/**
	 * 在 127.0.0.1 的指定端口启动（0 表示任选空闲端口），返回实际端口
	 */
	public static synchronized int start(int port) throws IOException {
		stop();
		server = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
		server.createContext("/", StubServer::handle);
		server.start();
		return server.getAddress().getPort();
	}

	public static synchronized void stop() {
		if (server != null) {
			server.stop(0);
			server = null;
		}
	}

	private static void handle(HttpExchange exchange) throws IOException {
		JsonObject reply;
		int status = 200;
		try {
			String path = exchange.getRequestURI().getPath();
			Map<String, String> params = readParams(exchange);
			if (path.equals("/") || path.isEmpty()) {
				reply = index();
			} else if (path.equals(LOGIN)) {
				reply = login(params.get("account"), params.get("password"));
			} else {
				status = 404;
				reply = result(CODE_NOT_FOUND, "接口不存在：" + path, null);
			}
		} catch (Exception e) {
			status = 500;
			reply = result(0, "服务器错误：" + e, null);
		}
		byte[] body = gson.toJson(reply).getBytes(StandardCharsets.UTF_8);
		exchange.getResponseHeaders().set("Content-Type", "application/json; charset=UTF-8");
		exchange.sendResponseHeaders(status, body.length);
		try (OutputStream out = exchange.getResponseBody()) {
			out.write(body);
		}
	}

	/**
	 * 登录：核对账号和密码
	 */
	private static JsonObject login(String account, String password) throws IOException {
		JsonArray members = readData("members.json").getAsJsonArray();
		for (JsonElement e : members) {
			JsonObject member = e.getAsJsonObject();
			if (!member.get("account").getAsString().equals(account)) {
				continue;
			}
			if (!member.get("password").getAsString().equals(password)) {
				return result(CODE_WRONG_PASSWORD, "密码错误", null);
			}
			// 返回给 App 的会员信息不带密码，random 每次登录重新生成
			JsonObject content = new JsonObject();
			content.add("id", member.get("id"));
			content.addProperty("account", account);
			content.add("nickname", member.get("nickname"));
			content.addProperty("random", UUID.randomUUID().toString().replace("-", ""));
			return result(CODE_SUCCESS, "登录成功", content);
		}
		return result(CODE_NO_ACCOUNT, "账号不存在", null);
	}

	/**
	 * 首页：轮播图、店铺、活动（活动里的商品按 goodIds 从商品表取）、推荐商品
	 */
	private static JsonObject index() throws IOException {
		JsonObject data = readData("index.json").getAsJsonObject();
		Map<Integer, JsonObject> goods = new HashMap<>();
		for (JsonElement e : data.getAsJsonArray("goods")) {
			goods.put(e.getAsJsonObject().get("goodId").getAsInt(), e.getAsJsonObject());
		}

		JsonArray events = new JsonArray();
		for (JsonElement e : data.getAsJsonArray("events")) {
			JsonObject src = e.getAsJsonObject();
			JsonObject event = new JsonObject();
			event.add("title", src.get("title"));
			event.add("evenIcon", src.get("evenIcon"));
			event.add("productArr", pick(goods, src.getAsJsonArray("goodIds")));
			events.add(event);
		}

		JsonObject content = new JsonObject();
		content.add("slideArr", data.getAsJsonArray("slides"));
		content.add("shopArr", data.getAsJsonArray("shops"));
		content.add("eventsList", events);
		content.add("productArr", pick(goods, data.getAsJsonArray("recommendGoodIds")));
		return result(CODE_SUCCESS, "成功", content);
	}

	private static JsonArray pick(Map<Integer, JsonObject> goods, JsonArray ids) {
		JsonArray list = new JsonArray();
		for (JsonElement id : ids) {
			JsonObject good = goods.get(id.getAsInt());
			if (good != null) {
				list.add(good);
			}
		}
		return list;
	}

	private static JsonObject result(int code, String msg, JsonElement content) {
		JsonObject reply = new JsonObject();
		reply.addProperty("code", code);
		reply.addProperty("msg", msg);
		reply.add("content", content);
		return reply;
	}

	/**
	 * 读取查询串和表单（application/x-www-form-urlencoded，loopj RequestParams 的提交方式）里的参数
	 */
	private static Map<String, String> readParams(HttpExchange exchange) throws IOException {
		Map<String, String> params = new HashMap<>();
		parseForm(exchange.getRequestURI().getRawQuery(), params);
		ByteArrayOutputStream buf = new ByteArrayOutputStream();
		try (InputStream in = exchange.getRequestBody()) {
			in.transferTo(buf);
		}
		String type = exchange.getRequestHeaders().getFirst("Content-Type");
		if (type == null || type.startsWith("application/x-www-form-urlencoded")) {
			parseForm(buf.toString(StandardCharsets.UTF_8), params);
		}
		return params;
	}

	private static void parseForm(String form, Map<String, String> params) {
		if (form == null || form.isEmpty()) {
			return;
		}
		for (String pair : form.split("&")) {
			int eq = pair.indexOf('=');
			String key = eq < 0 ? pair : pair.substring(0, eq);
			String value = eq < 0 ? "" : pair.substring(eq + 1);
			params.put(URLDecoder.decode(key, StandardCharsets.UTF_8),
					URLDecoder.decode(value, StandardCharsets.UTF_8));
		}
	}

	private static File dataDir() {
		return new File("stubs/data");
	}

	private static JsonElement readData(String name) throws IOException {
		try (Reader reader = Files.newBufferedReader(new File(dataDir(), name).toPath(),
				StandardCharsets.UTF_8)) {
			return JsonParser.parseReader(reader);
		}
	}
}
