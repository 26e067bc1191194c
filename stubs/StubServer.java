// Stand-in for the app's backend (not the real server): one JDK-only server for every host name
// the app names, HTTP on port 80 and HTTPS on 443 of 127.0.0.1, state in memory, seeded from
// stubs/seed.txt. Every reply is computed from that data and the request, in the formats of
// ../shared/protocol.md. Mails the app asks it to send go to an outbox printed to the log and
// served at GET /outbox.
// Run: java stubs/StubServer.java   (from the project folder; see README.md)

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;
import com.sun.net.httpserver.HttpsConfigurator;
import com.sun.net.httpserver.HttpsServer;

import java.io.FileInputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.security.KeyStore;
import java.time.LocalDate;
import java.time.format.DateTimeFormatter;
import java.time.temporal.ChronoUnit;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.atomic.AtomicInteger;

import javax.net.ssl.KeyManagerFactory;
import javax.net.ssl.SSLContext;

public class StubServer {

	static final Path DIR = Paths.get(System.getProperty("stubs.dir", "stubs"));
	static final List<String[]> members = new ArrayList<>(), complaints = new ArrayList<>(), feedback = new ArrayList<>(),
			units = new ArrayList<>(), induk = new ArrayList<>(), trx = new ArrayList<>(), airlines = new ArrayList<>(),
			flights = new ArrayList<>(), trains = new ArrayList<>(), fares = new ArrayList<>(), hotels = new ArrayList<>(),
			rooms = new ArrayList<>(), outbox = new ArrayList<>();
	static final Map<String, String> approved = new LinkedHashMap<>();          // complaint id -> comment
	static final Map<String, Map<String, String>> sessions = new LinkedHashMap<>();  // session id -> search and booking
	static final Map<String, Map<String, String>> bookings = new LinkedHashMap<>();  // book id -> booking
	static final AtomicInteger counter = new AtomicInteger(1000);
	static String[] agent;
	static long deposit;

	public static void main(String[] args) throws Exception {
		for (String line : Files.readAllLines(DIR.resolve("seed.txt"), StandardCharsets.UTF_8)) {
			if (line.isBlank() || line.startsWith("#")) continue;
			String[] f = line.split("\\|", -1);
			String[] r = Arrays.copyOfRange(f, 1, f.length);
			switch (f[0]) {
				case "member": members.add(r); break;
				case "complaint": complaints.add(r); break;
				case "feedback": feedback.add(r); break;
				case "unit": units.add(r); break;
				case "induk": induk.add(r); break;
				case "trx": trx.add(r); break;
				case "agent": agent = r; deposit = Long.parseLong(r[2]); break;
				case "airline": airlines.add(r); break;
				case "flight": flights.add(r); break;
				case "train": trains.add(r); break;
				case "fare": fares.add(r); break;
				case "hotel": hotels.add(r); break;
				case "room": rooms.add(r); break;
				default: throw new IllegalArgumentException("seed: " + line);
			}
		}
		HttpServer http = HttpServer.create(new InetSocketAddress("127.0.0.1", 80), 50);
		http.createContext("/", StubServer::handle);
		http.start();
		HttpsServer https = HttpsServer.create(new InetSocketAddress("127.0.0.1", 443), 50);
		KeyStore ks = KeyStore.getInstance("PKCS12");
		try (InputStream in = new FileInputStream(DIR.resolve("server.p12").toFile())) {
			ks.load(in, "changeit".toCharArray());
		}
		KeyManagerFactory kmf = KeyManagerFactory.getInstance(KeyManagerFactory.getDefaultAlgorithm());
		kmf.init(ks, "changeit".toCharArray());
		SSLContext ssl = SSLContext.getInstance("TLS");
		ssl.init(kmf.getKeyManagers(), null, null);
		https.setHttpsConfigurator(new HttpsConfigurator(ssl));
		https.createContext("/", StubServer::handle);
		https.start();
		log("stand-in listening on 127.0.0.1:80 and :443");
	}

	static synchronized void log(String s) {
		System.out.println("[stub] " + s);
		System.out.flush();
	}

	static void handle(HttpExchange ex) {
		try {
			String path = ex.getRequestURI().getPath();
			byte[] body;
			int status = 200;
			if ("GET".equals(ex.getRequestMethod())) {
				Path file = DIR.resolve("files").resolve(Paths.get(path).getFileName().toString());
				if (path.equals("/outbox")) {   // the mails sent so far, a line each, for the tests
					StringBuilder all = new StringBuilder();
					synchronized (StubServer.class) {
						for (String[] mail : outbox) all.append(mail[0]).append(' ').append(mail[1]).append('\n');
					}
					body = all.toString().getBytes(StandardCharsets.UTF_8);
				} else if (Files.isRegularFile(file)) {
					body = Files.readAllBytes(file);
				} else {
					status = 404;
					body = "not found".getBytes(StandardCharsets.UTF_8);
				}
			} else {
				Map<String, String> p = form(new String(ex.getRequestBody().readAllBytes(), StandardCharsets.UTF_8));
				String reply;
				synchronized (StubServer.class) {
					reply = answer(path, p);
				}
				log(path + " " + p.get("code") + " -> " + (reply.length() > 160 ? reply.substring(0, 160) + "..." : reply));
				body = reply.getBytes(StandardCharsets.UTF_8);
			}
			ex.sendResponseHeaders(status, body.length);
			try (OutputStream out = ex.getResponseBody()) {
				out.write(body);
			}
		} catch (Exception e) {
			e.printStackTrace();
			try {
				ex.sendResponseHeaders(500, -1);
			} catch (Exception ignored) {
			}
		} finally {
			ex.close();
		}
	}

	static Map<String, String> form(String s) {
		Map<String, String> p = new LinkedHashMap<>();
		for (String kv : s.split("&")) {
			if (kv.isEmpty()) continue;
			int i = kv.indexOf('=');
			String k = URLDecoder.decode(i < 0 ? kv : kv.substring(0, i), StandardCharsets.UTF_8);
			p.put(k, i < 0 ? "" : URLDecoder.decode(kv.substring(i + 1), StandardCharsets.UTF_8));
		}
		return p;
	}

	static String answer(String path, Map<String, String> p) {
		if (path.endsWith("kirimemail2.php") || path.endsWith("kirimemail3.php")) {
			outbox.add(new String[] {path, p.toString()});
			log("OUTBOX mail " + outbox.size() + ": " + p);
			return "Sukses";
		}
		if (path.contains("/buat_pdf/")) {
			outbox.add(new String[] {path, p.toString()});
			log("OUTBOX e-ticket " + outbox.size() + ": " + p);
			return "Sukses";
		}
		String code = p.getOrDefault("code", "");
		String no = p.getOrDefault("no_anggota", "");
		switch (code) {
			case "login": return login(p.get("uss"), p.get("pass"));
			case "download_komplain": return complaints(no, false);
			case "download_komplain_publis": return complaints(no, true);
			case "aprove_komplain": return handleComplaint(p, true);
			case "hapus_komplain": return handleComplaint(p, false);
			case "download_feedback": return feedback(no);
			case "new_feedback": return newFeedback(p);
			case "download_anggota_jml": return memberCounts();
			case "download_anggota_cari": return memberSearch(no);
			case "download_anggota_2": return memberSearch("");
			case "download_daftar_induk": return idNames(induk, 0, 1, 0);
			case "download_daftar_dpd": return idNames(units, 0, 2, 2);
			case "download_daftar_dpc": return idNames(units, 0, 2, 1);
			case "daftar_baru": return register(p);
			case "download_keuangan_uraian": return finance(no);
			case "download_keuangan_rekap_dpc": return recap(no, "1");
			case "download_keuangan_rekap_dpd": return recap(no, "2");
			case "download_keuangan_rekap_dpp": return recap(no, "4");
			default: return Travel.answer(code, p);
		}
	}

	static String[] member(String no) {
		for (String[] m : members) if (m[0].equals(no)) return m;
		return null;
	}

	static String login(String uss, String pass) {
		for (String[] m : members) {
			if (m[4].equals(uss) && m[5].equals(pass)) {
				return "OK;" + String.join("^", m[0], m[1], m[2], m[3], m[4], m[5]) + ";";
			}
		}
		return "Username dan password tidak terdaftar, silahka menghubungi administrator.";
	}

	static String desk(String[] c) {
		return c[3].equalsIgnoreCase("Hukum") ? "HUKUM" : "KESRA";
	}

	// members get their own complaints; KESRA desks the open welfare ones, HUKUM the legal ones;
	// publis: the approved complaints
	static String complaints(String no, boolean publis) {
		String[] m = member(no);
		String role = m == null ? "ANGGOTA" : m[3];
		StringBuilder sb = new StringBuilder(role).append(';');
		for (String[] c : complaints) {
			boolean mine;
			if (publis) mine = approved.containsKey(c[0]);
			else if (role.startsWith("KESRA") || role.startsWith("HUKUM")) mine = !approved.containsKey(c[0]) && role.startsWith(desk(c));
			else mine = c[6].equals(no);
			if (!mine) continue;
			String[] sender = member(c[6]);
			String status = approved.containsKey(c[0]) ? "DISETUJUI" : "BARU";
			sb.append(String.join("^", c[0], c[1], c[2], c[3], status, c[4], c[5], sender == null ? c[6] : sender[1])).append(';');
		}
		if (sb.indexOf(";") == sb.length() - 1) sb.append(';');
		return sb.toString();
	}

	static String handleComplaint(Map<String, String> p, boolean approve) {
		for (String[] c : complaints) {
			String[] sender = member(c[6]);
			String name = sender == null ? c[6] : sender[1];
			if (name.equals(p.get("pengirim")) && c[1].equals(p.get("tgl_komp")) && c[4].equals(p.get("isi"))) {
				if (approve) {
					approved.put(c[0], p.getOrDefault("komentar", "") + " (" + p.get("nama") + ")");
					return "Data berhasil tersimpan di server.";
				}
				complaints.remove(c);
				approved.remove(c[0]);
				return "Data berhasil terhapus.";
			}
		}
		return "Komplain tidak ditemukan.";
	}

	static String feedback(String no) {
		String[] m = member(no);
		StringBuilder sb = new StringBuilder("OK;");
		for (String[] f : feedback) {
			String[] sender = member(f[2]);
			// a DPC chair hears only from the members of that DPC
			boolean toMe = m != null && f[4].equals(m[7]) && f[3].equals(m[2]) && !f[2].equals(no)
					&& (!f[4].equals("Ketua DPC") || sender != null && sender[6].equals(m[6]));
			if (f[2].equals(no) || toMe) sb.append(String.join("^", f)).append(';');
		}
		return sb.toString();
	}

	static String newFeedback(Map<String, String> p) {
		String[] d = p.getOrDefault("data_fb", "").split(",", 3);
		if (d.length < 3 || p.getOrDefault("isi_fb", "").isEmpty()) return "Data tidak lengkap.";
		feedback.add(new String[] {String.valueOf(counter.incrementAndGet()), d[0], p.get("no_anggota"), d[1], d[2], p.get("isi_fb")});
		return "Data berhasil tersimpan di server.";
	}

	static String memberCounts() {
		long dpc = units.stream().filter(u -> u[1].equals("1")).count();
		return "OK;" + members.size() + ";" + dpc + ";";
	}

	static String unitName(String id) {
		for (String[] u : units) if (u[0].equals(id)) return u[2];
		return id;
	}

	// search by name (an empty text lists everyone)
	static String memberSearch(String text) {
		StringBuilder sb = new StringBuilder();
		for (String[] m : members) {
			if (!m[1].toLowerCase().contains(text.toLowerCase())) continue;
			sb.append(';').append(String.join("^", m[1], m[8], m[9], m[10], m[11], m[12], m[0], m[13], m[14], unitName(m[6]), m[15]));
		}
		return sb.length() == 0 ? "kosong" : sb.append(';').toString();
	}

	static String idNames(List<String[]> rows, int id, int name, int level) {
		StringBuilder sb = new StringBuilder();
		for (String[] r : rows) {
			if (level > 0 && !r[1].equals(String.valueOf(level))) continue;
			sb.append(';').append(r[id]).append('^').append(r[name]);
		}
		return sb.append(';').toString();
	}

	static String register(Map<String, String> p) {
		if (p.getOrDefault("nama", "").isEmpty()) return "Data anda tidak lengkap.";
		for (String[] m : members) {
			if (m[1].equalsIgnoreCase(p.get("nama")) && m[9].equals(p.getOrDefault("tgl_lhr", ""))) return "Data sudah terdaftar.";
		}
		// no_anggota is the member who registers; the new member gets the next number
		String no = "VR-" + counter.incrementAndGet();
		String unit = p.getOrDefault("dpc", "");
		for (String[] u : units) if (u[2].equals(unit)) unit = u[0];
		members.add(new String[] {no, p.get("nama"), p.getOrDefault("induk", ""), "ANGGOTA", "", "", unit, "-",
				p.getOrDefault("tmp_lhr", ""), p.getOrDefault("tgl_lhr", ""), p.getOrDefault("alamat", ""), p.getOrDefault("telp", ""),
				p.getOrDefault("email", ""), p.getOrDefault("darah", ""), p.getOrDefault("jk", ""), p.getOrDefault("baju", "")});
		return "Data berhasil tersimpan di server.";
	}

	static String[] unit(String no) {
		String[] m = member(no);
		if (m != null) for (String[] u : units) if (u[0].equals(m[6])) return u;
		return null;
	}

	static long balance(String unitId) {
		long saldo = 0;
		for (String[] t : trx) {
			if (t[0].equals(unitId)) saldo += Integer.parseInt(t[4]) <= 11 ? Long.parseLong(t[3]) : -Long.parseLong(t[3]);
		}
		return saldo;
	}

	static String finance(String no) {
		String[] u = unit(no);
		if (u == null) return "0;";
		StringBuilder sb = new StringBuilder(u[1]);
		for (String[] t : trx) {
			if (t[0].equals(u[0])) sb.append(';').append(String.join("^", t[1], t[2], String.format("%010d", Long.parseLong(t[3])), t[4]));
		}
		return sb.append(';').toString();
	}

	static String recap(String no, String level) {
		String[] u = unit(no);
		StringBuilder sb = new StringBuilder("<p>" + (u == null ? "0" : u[1]) + " ");
		int n = 0;
		for (String[] r : units) {
			if (!r[1].equals(level)) continue;
			sb.append(';').append(r[0]).append('^').append(r[2]).append('^').append(String.format("%015d", balance(r[0])));
			n++;
		}
		return n == 0 ? sb.append('^').toString() : sb.append(';').toString();
	}

	static LocalDate date(String s) {
		for (String f : new String[] {"yyyy-MM-dd", "dd-MM-yyyy", "dd/MM/yyyy", "yyyy/MM/dd", "d-M-yyyy", "d/M/yyyy", "yyyyMMdd"}) {
			try {
				return LocalDate.parse(s.trim(), DateTimeFormatter.ofPattern(f));
			} catch (Exception ignored) {
			}
		}
		return null;
	}

	static int num(String s) {
		try {
			return Integer.parseInt(s.trim());
		} catch (Exception e) {
			return 0;
		}
	}

	static long days(String from, String to) {
		LocalDate a = date(from), b = date(to);
		return a == null || b == null ? 1 : Math.max(1, ChronoUnit.DAYS.between(a, b));
	}
}

// The booking backend's part of the stand-in: airlines, flights, trains, hotels, bookings and the
// agent's deposit. Replies are compact JSON-like text in the key order the app scans for.
class Travel {

	static final int AGENT_PERCENT = 96;   // the agent pays this share of every fare, advertised and taken alike

	static String answer(String code, Map<String, String> p) {
		switch (code) {
			case "download_tiket2": return account(p.getOrDefault("no_anggota", ""));
			case "search_pesawat": return airlines();
			case "search_aero": return flights(p);
			case "detail_aero": return flightDetail(p);
			case "book_aero": return bookFlight(p);
			case "issue_aero": return issueFlight(p);
			case "search_kereta": return trains(p);
			case "detail_aero_kereta": return trainDetail(p);
			case "book_aero_kereta": return bookTrain(p);
			case "issue_aero_kereta": return issueTrain(p);
			case "seat_aero_kereta": return seats(p);
			case "search_hotel": return hotels(p);
			case "detail_hotel": return hotelDetail(p);
			case "select_room_hotel": return selectRoom(p);
			case "pay_hotel": return payHotel(p);
			default: return "Kode tidak dikenal: " + code;
		}
	}

	static String q(String s) {
		return "\"" + s.replace("/", "\\/") + "\"";
	}

	static String url(String file) {
		return "http:\\/\\/server.example\\/velrotor\\/hotel\\/" + file;
	}

	static Map<String, String> newSession(Map<String, String> p) {
		String id = "S" + StubServer.counter.incrementAndGet();
		Map<String, String> s = new LinkedHashMap<>(p);
		s.put("session_id", id);
		StubServer.sessions.put(id, s);
		return s;
	}

	static Map<String, String> session(Map<String, String> p) {
		return StubServer.sessions.get(p.getOrDefault("session_id", ""));
	}

	static String account(String no) {
		String[] m = StubServer.member(no);
		if (m == null) return "X;";
		return "X;" + String.join("^", StubServer.agent[0], StubServer.agent[1], m[12], m[11]) + ";";
	}

	static String airlines() {
		StringBuilder sb = new StringBuilder("{\"data\":[");
		for (String[] a : StubServer.airlines) {
			if (sb.charAt(sb.length() - 1) == '}') sb.append(',');
			sb.append("{\"airlines_id\":").append(q(a[0])).append(",\"airlines_name\":").append(q(a[1]))
					.append(",\"connection_status\":").append(q(a[2])).append('}');
		}
		return sb.append("]}").toString();
	}

	static String airlineName(String id) {
		for (String[] a : StubServer.airlines) if (a[0].equals(id)) return a[1];
		return id;
	}

	// adults pay the fare, children three quarters, infants a tenth
	static long fare(long price, Map<String, String> p) {
		return price * StubServer.num(p.getOrDefault("adult", "1")) + price * 3 / 4 * StubServer.num(p.getOrDefault("child", "0"))
				+ price / 10 * StubServer.num(p.getOrDefault("infant", "0"));
	}

	static String flights(Map<String, String> p) {
		LocalDate d = StubServer.date(p.getOrDefault("depart", ""));
		Map<String, String> s = newSession(p);
		StringBuilder sb = new StringBuilder("{\"session_id\":" + q(s.get("session_id")) + ",\"schedule\":[");
		boolean first = true;
		for (String[] f : StubServer.flights) {
			if (!f[0].equals(p.get("airline")) || !f[2].equals(p.get("from")) || !f[3].equals(p.get("to"))) continue;
			if (d == null || d.isBefore(LocalDate.now()) || f[8].indexOf('0' + d.getDayOfWeek().getValue()) < 0) continue;
			if (!first) sb.append(',');
			first = false;
			sb.append("{\"airline_id\":").append(q(f[0])).append(",\"airline_name\":").append(q(airlineName(f[0])))
					.append(",\"fno\":").append(q(f[1])).append(",\"etd\":").append(q(f[4])).append(",\"eta\":").append(q(f[5]))
					.append(",\"connecting_flight\":0,\"class_id\":").append(q(f[6])).append(",\"price\":").append(f[7])
					.append(",\"currency\":\"IDR\"}");
		}
		return sb.append("]}").toString();
	}

	static String[] flight(String fno, String classId) {
		for (String[] f : StubServer.flights) if (f[1].equals(fno) && (classId == null || f[6].equals(classId))) return f;
		return null;
	}

	static String flightDetail(Map<String, String> p) {
		Map<String, String> s = session(p);
		String[] f = flight(p.getOrDefault("flightno_1", ""), p.get("class_id_1"));
		if (s == null || f == null) return "<p>Kalkulasi harga error, jadwal tidak ditemukan.</p>";
		long price = fare(Long.parseLong(f[7]), s);
		s.put("fno", f[1]);
		s.put("price", String.valueOf(price));
		return "{\"status\":\"ok\",\"airline_id\":" + q(f[0]) + ",\"fno\":" + q(f[1]) + ",\"class_id\":" + q(f[6])
				+ ",\"agent_price\":" + (price * AGENT_PERCENT / 100) + ",\"price\":" + price + "}";
	}

	static Map<String, String> book(Map<String, String> s, Map<String, String> p, long total) {
		Map<String, String> b = new LinkedHashMap<>(p);
		String id = String.valueOf(StubServer.counter.incrementAndGet() * 7);
		b.put("book_id", id);
		b.put("book_code", Long.toString(Long.parseLong(id) * 48271L % 2176782336L + 1679616, 36).toUpperCase());
		b.put("total", String.valueOf(total));
		b.put("status", "booked");
		StubServer.bookings.put(id, b);
		s.put("book_id", id);
		StubServer.log("BOOKING " + b);
		return b;
	}

	// every passenger named in the request needs a birth date as yyyy-mm-dd
	static boolean birthdates(Map<String, String> p, String name) {
		for (int i = 1; !p.getOrDefault(name + i, "").isEmpty(); i++) {
			if (!p.getOrDefault("birthdate_" + i, "").matches("\\d{4}-\\d{2}-\\d{2}")) return false;
		}
		return true;
	}

	static String bookFlight(Map<String, String> p) {
		Map<String, String> s = session(p);
		if (s == null || !s.containsKey("price")) return "{\"status\":\"error\",\"message\":\"session tidak dikenal\"}";
		if (s.containsKey("book_id")) return "{\"status\":\"error\",\"message\":\"double book\"}";
		if (!birthdates(p, "first_name_")) return "{\"status\":\"error\",\"message\":\"tanggal lahir penumpang salah\"}";
		Map<String, String> b = book(s, p, Long.parseLong(s.get("price")));
		return "{\"status\":\"ok\",\"book_code\":" + q(b.get("book_code")) + ",\"book_id\":" + q(b.get("book_id")) + ",\"total\":" + b.get("total") + "}";
	}

	// pays from the agent's deposit at the agent price and marks the booking issued
	static Map<String, String> issue(Map<String, String> b) {
		if (b == null || !"booked".equals(b.get("status"))) return null;
		long price = Long.parseLong(b.get("total")) * AGENT_PERCENT / 100;
		if (price > StubServer.deposit) return null;
		StubServer.deposit -= price;
		b.put("status", "issued");
		return b;
	}

	static String issueFlight(Map<String, String> p) {
		Map<String, String> b = issue(StubServer.bookings.get(p.getOrDefault("book_id", "")));
		if (b == null) return "{\"status\":\"error\",\"message\":\"booking tidak dapat dibayar\"}";
		return "{\"status\":\"ok\",\"book_id\":" + q(b.get("book_id")) + ",\"current_deposit\":" + StubServer.deposit + "}";
	}

	static int seatsTaken(String trainNo, String subClass, String date) {
		int n = 0;
		for (Map<String, String> b : StubServer.bookings.values()) {
			if (trainNo.equals(b.get("train_no")) && subClass.equals(b.get("sub_class")) && date.equals(b.get("depart"))) {
				n += b.get("seats").split(",").length;
			}
		}
		return n;
	}

	static String trains(Map<String, String> p) {
		LocalDate d = StubServer.date(p.getOrDefault("depart", ""));
		Map<String, String> s = newSession(p);
		StringBuilder sb = new StringBuilder("{\"session_id\":" + q(s.get("session_id")) + ",\"schedule\":[");
		boolean first = true;
		for (String[] t : StubServer.trains) {
			if (d == null || d.isBefore(LocalDate.now()) || !t[2].equals(p.get("from")) || !t[3].equals(p.get("to"))) continue;
			StringBuilder fs = new StringBuilder();
			for (String[] f : StubServer.fares) {
				if (!f[0].equals(t[0])) continue;
				int left = Integer.parseInt(f[4]) - seatsTaken(t[0], f[1], p.get("depart"));
				if (fs.length() > 0) fs.append(',');
				fs.append("{\"sub_class\":").append(q(f[1])).append(",\"seat\":").append(Math.max(left, 0)).append(",\"class\":").append(q(f[2]))
						.append(",\"adult_price\":").append(f[3]).append(",\"child_price\":0}");
			}
			if (!first) sb.append(',');
			first = false;
			sb.append("{\"train_no\":").append(q(t[0])).append(",\"train_name\":").append(q(t[1])).append(",\"from\":").append(q(t[2]))
					.append(",\"to\":").append(q(t[3])).append(",\"ETD\":").append(q(t[4])).append(",\"DD\":").append(q(d.toString()))
					.append(",\"ETA\":").append(q(t[5])).append(",\"AD\":").append(q(d.plusDays(Long.parseLong(t[6])).toString()))
					.append(",\"fares\":[").append(fs).append("]}");
		}
		return sb.append("]}").toString();
	}

	static String[] trainFare(String trainNo, String subClass) {
		for (String[] f : StubServer.fares) if (f[0].equals(trainNo) && f[1].equals(subClass)) return f;
		return null;
	}

	static String trainDetail(Map<String, String> p) {
		Map<String, String> s = session(p);
		String[] f = trainFare(p.getOrDefault("train_no_1", ""), p.getOrDefault("sub_class_1", ""));
		if (s == null || f == null) return "<p>Kalkulasi harga error, kereta tidak ditemukan.</p>";
		long total = Long.parseLong(f[3]) * Math.max(1, StubServer.num(s.getOrDefault("adult", "1")));
		s.put("train_no", f[0]);
		s.put("sub_class", f[1]);
		s.put("price", String.valueOf(total));
		return "{\"status\":\"OK\",\"session_id\":" + q(s.get("session_id")) + ",\"total_price\":" + total + ",\"agent_price\":" + (total * AGENT_PERCENT / 100) + "}";
	}

	static String bookTrain(Map<String, String> p) {
		Map<String, String> s = session(p);
		if (s == null || !s.containsKey("price")) return "{\"status\":\"error\",\"message\":\"session tidak dikenal\"}";
		if (s.containsKey("book_id")) return "{\"status\":\"error\",\"message\":\"double book\"}";
		if (p.getOrDefault("cust_name", "").isEmpty()) return "{\"status\":\"error\",\"message\":\"cust_name wajib diisi\"}";
		if (!birthdates(p, "name_")) return "{\"status\":\"error\",\"message\":\"tanggal lahir penumpang salah\"}";
		int pax = 0;
		while (p.containsKey("name_" + (pax + 1)) && !p.get("name_" + (pax + 1)).isEmpty()) pax++;
		int taken = seatsTaken(s.get("train_no"), s.get("sub_class"), s.get("depart"));
		List<String> seats = new ArrayList<>();
		for (int i = 0; i < Math.max(pax, 1); i++) seats.add((taken + i) / 4 + 1 + "" + (char) ('A' + (taken + i) % 4));
		Map<String, String> b = book(s, p, Long.parseLong(s.get("price")));
		b.put("train_no", s.get("train_no"));
		b.put("sub_class", s.get("sub_class"));
		b.put("depart", s.get("depart"));
		b.put("seats", String.join(",", seats));
		String name = "";
		for (String[] t : StubServer.trains) if (t[0].equals(s.get("train_no"))) name = t[1];
		return "{\"status\":\"OK\",\"book_id\":" + q(b.get("book_id")) + ",\"book_code\":" + q(b.get("book_code")) + ",\"train_name\":" + q(name)
				+ ",\"total_price\":" + b.get("total") + "}";
	}

	static String issueTrain(Map<String, String> p) {
		Map<String, String> s = session(p);
		Map<String, String> b = s == null ? null : issue(StubServer.bookings.get(s.getOrDefault("book_id", "")));
		if (b == null) return "{\"status\":\"error\",\"message\":\"booking tidak dapat dibayar\"}";
		return "{\"status\":\"OK\",\"book_code\":" + q(b.get("book_code")) + ",\"current_deposit\":" + StubServer.deposit + "}";
	}

	// the wagon of the booking: seats held by stored bookings of that train, class and day are booked
	static String seats(Map<String, String> p) {
		Map<String, String> b = null;
		for (Map<String, String> x : StubServer.bookings.values()) if (x.get("book_code").equals(p.get("book_code"))) b = x;
		Map<String, String> s = session(p);
		if (b == null && s != null) b = StubServer.bookings.get(s.getOrDefault("book_id", ""));
		if (b == null || !b.containsKey("train_no")) return "{\"status\":\"error\",\"message\":\"booking tidak ditemukan\"}";
		List<String> held = new ArrayList<>();
		for (Map<String, String> x : StubServer.bookings.values()) {
			if (b.get("train_no").equals(x.get("train_no")) && b.get("sub_class").equals(x.get("sub_class")) && b.get("depart").equals(x.get("depart"))) {
				held.addAll(Arrays.asList(x.get("seats").split(",")));
			}
		}
		String[] f = trainFare(b.get("train_no"), b.get("sub_class"));
		StringBuilder sb = new StringBuilder("{\"status\":\"OK\",\"book_code\":" + q(b.get("book_code")) + ",\"wagon_code\":" + q(f == null ? "" : f[2]) + ",\"wagon_no\":1,\"seats\":[");
		for (int row = 1; row <= 13; row++) {
			for (char col = 'A'; col <= 'D'; col++) {
				if (row > 1 || col > 'A') sb.append(',');
				sb.append("{\"seat_row\":").append(row).append(",\"seat_col\":\"").append(col).append("\",\"status\":")
						.append(q(held.contains(row + "" + col) ? "booked" : "free")).append(",\"x\":0}");
			}
		}
		return sb.append("]}").toString();
	}

	static String[] hotel(String id) {
		for (String[] h : StubServer.hotels) if (h[0].equals(id)) return h;
		return null;
	}

	static String hotels(Map<String, String> p) {
		Map<String, String> s = newSession(p);
		long nights = StubServer.days(p.getOrDefault("ci", ""), p.getOrDefault("co", ""));
		int rooms = Math.max(1, StubServer.num(p.getOrDefault("room", "1")));
		s.put("nights", String.valueOf(nights));
		StringBuilder sb = new StringBuilder("{\"session_id\":" + q(s.get("session_id")) + ",\"result_data\":[");
		boolean first = true;
		for (String[] h : StubServer.hotels) {
			if (!h[1].equalsIgnoreCase(p.getOrDefault("city", "").trim())) continue;
			long cheapest = Long.MAX_VALUE;
			for (String[] r : StubServer.rooms) if (r[0].equals(h[0])) cheapest = Math.min(cheapest, Long.parseLong(r[5]));
			if (!first) sb.append(',');
			first = false;
			sb.append("{\"hotelId\":").append(h[0]).append(",\"name\":").append(q(h[2])).append(",\"address\":").append(q(h[3]))
					.append(",\"price\":").append(cheapest * nights * rooms).append(",\"largeThumbnailURL\":\"").append(url(h[7].split(",")[0]))
					.append("\",\"starRating\":").append(h[4]).append(",\"hotelRating\":").append(h[5]).append(",\"x\":0}");
		}
		return sb.append("]}").toString();
	}

	static String hotelDetail(Map<String, String> p) {
		Map<String, String> s = session(p);
		String[] h = hotel(p.getOrDefault("hotelId", ""));
		if (s == null || h == null) return "{\"status\":\"error\",\"message\":\"hotel tidak ditemukan\"}";
		s.put("hotelId", h[0]);
		StringBuilder sb = new StringBuilder("{\"akses_kode\":" + q(StubServer.agent[0]) + ",\"session_id\":" + q(s.get("session_id"))
				+ ",\"name\":" + q(h[2]) + ",\"hotel_facilities\":" + q(h[6]) + ",\"big_img\":[");
		String[] photos = h[7].split(",");
		for (int i = 0; i < photos.length; i++) sb.append(i > 0 ? "," : "").append('"').append(url(photos[i])).append('"');
		sb.append("],\"rooms\":[");
		boolean first = true;
		for (String[] r : StubServer.rooms) {
			if (!r[0].equals(h[0])) continue;
			if (!first) sb.append(',');
			first = false;
			sb.append("{\"room_code\":").append(q(r[1])).append(",\"room_name\":").append(q(r[2])).append(",\"small_images\":\"").append(url(r[3]))
					.append("\",\"cancelDetail\":").append(q(r[4])).append(",\"total_price_per_night\":").append(r[5]).append(",\"x\":0}");
		}
		return sb.append("]}").toString();
	}

	static String selectRoom(Map<String, String> p) {
		Map<String, String> s = session(p);
		String[] room = null;
		for (String[] r : StubServer.rooms) if (r[1].equals(p.get("room_code"))) room = r;
		if (s == null || room == null) return "{\"status\":\"error\",\"message\":\"kamar tidak ditemukan\"}";
		long total = Long.parseLong(room[5]) * Long.parseLong(s.getOrDefault("nights", "1")) * Math.max(1, StubServer.num(p.getOrDefault("number_of_room", "1")));
		s.put("room_code", room[1]);
		s.put("price", String.valueOf(total));
		return "{\"status\":\"ok\",\"detail_price\":{\"total\":" + total + "}}";
	}

	static String payHotel(Map<String, String> p) {
		Map<String, String> s = session(p);
		if (s == null || !p.getOrDefault("room_code", "").equals(s.get("room_code"))) return "{\"status\":\"error\",\"message\":\"kamar belum dipilih\"}";
		if (s.containsKey("book_id")) return "{\"status\":\"error\",\"message\":\"double book\"}";
		Map<String, String> b = issue(book(s, p, Long.parseLong(s.get("price"))));
		if (b == null) return "{\"status\":\"error\",\"message\":\"deposit tidak cukup\"}";
		b.put("kode_voucher", "VCR-" + b.get("book_id"));
		return "{\"status\":\"ok\",\"kode_voucher\":" + q(b.get("kode_voucher")) + ",\"address_hotel\":" + q(hotel(s.get("hotelId"))[3]) + "}";
	}
}
