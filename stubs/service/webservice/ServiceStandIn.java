/*
 * Runs an in-process HTTP server whose single handler reads each request body, passes the path,
 * raw query and body to the synchronized answer method, and turns its result into a reply: byte
 * arrays go out as PDF, an Integer becomes a bodiless status, anything else is sent as JSON text,
 * a Refused gives its status, and other exceptions become 500 with the exception text. Answer
 * tries the path patterns in order, and each match leaves the matcher and, for token paths, the
 * signed-in account in shared fields that the chosen handler then reads. Tokens exist only after a
 * successful Login, so token paths answer 401 until then. Accounts, appointments, manual PDFs and
 * fax requests accumulate in memory for the life of the instance. Call pointApp after start so
 * that ServiceCollection's services send their requests here.
 */
package webservice;

import Services.IServiceCollection;
import Services.ServiceBase;
import Services.ServiceCollection;

import com.lowagie.text.Document;
import com.lowagie.text.Paragraph;
import com.lowagie.text.pdf.PdfWriter;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import org.json.JSONArray;
import org.json.JSONObject;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.TimeZone;
import java.util.UUID;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * Stand-in for the EHS web service (UserService.svc and EhsService.svc) and its reporting site,
 * which can't be had here. It is an HTTP server on 127.0.0.1 with a free port; its state lives in
 * memory, loaded from seed.json beside this file, and each answer is worked out from the request
 * and that state. JSON answers are wrapped under the method's result name, dates travel as UTC
 * yyyy-MM-ddTHH:mm:ssZ, and a ResponseType of 1 accepts a request where 2 refuses it.
 */
public class ServiceStandIn {

    private static final String SEED = "stubs/service/webservice/seed.json";
    private static final String ONSITE_DATE_TIME = "MM-dd-yyyy h:mm:ss a";
    private static final double EARTH_RADIUS_MILES = 3958.8;

    public final String url;
    public String currentVersion;
    public final List<JSONObject> appointments = new ArrayList<JSONObject>();
    public final Map<String, byte[]> manualSubmissions = new HashMap<String, byte[]>();
    public final List<JSONObject> faxes = new ArrayList<JSONObject>();

    private final HttpServer server;
    private final JSONObject seed;
    private final Map<String, JSONObject> tokens = new HashMap<String, JSONObject>();
    private int nextId = 9000;
    private Matcher match;
    private JSONObject caller;

    private ServiceStandIn() throws Exception {
        seed = new JSONObject(new String(Files.readAllBytes(Paths.get(SEED)), StandardCharsets.UTF_8));
        currentVersion = seed.getString("CurrentVersion");
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext("/", this::handle);
        server.start();
        url = "http://127.0.0.1:" + server.getAddress().getPort() + "/";
    }

    public static ServiceStandIn start() throws Exception {
        return new ServiceStandIn();
    }

    /**
     * Points the service instances that ServiceCollection hands out at this server.
     */
    public ServiceStandIn pointApp() {
        IServiceCollection services = new ServiceCollection();
        for (Object service : new Object[] { services.consumerService(), services.appointmentService() }) {
            ServiceBase serviceBase = (ServiceBase) service;
            serviceBase.UserServiceUrl = url + "UserService.svc/";
            serviceBase.EhsServiceUrl = url + "EhsService.svc/";
            serviceBase.ReportingUrl = url + "reporting/";
        }
        return this;
    }

    public void stop() {
        server.stop(0);
    }

    private void handle(HttpExchange exchange) {
        int status = 200;
        String type = "application/json";
        byte[] answer;
        try {
            InputStream in = exchange.getRequestBody();
            ByteArrayOutputStream body = new ByteArrayOutputStream();
            in.transferTo(body);
            Object result = answer(exchange.getRequestURI().getPath(),
                    exchange.getRequestURI().getRawQuery(), body.toByteArray());
            if (result instanceof byte[]) {
                type = "application/pdf";
                answer = (byte[]) result;
            } else if (result instanceof Integer) {
                status = (Integer) result;
                answer = new byte[0];
            } else {
                answer = result.toString().getBytes(StandardCharsets.UTF_8);
            }
        } catch (Refused refused) {
            status = refused.status;
            answer = new byte[0];
        } catch (Exception exception) {
            status = 500;
            answer = String.valueOf(exception).getBytes(StandardCharsets.UTF_8);
        }
        try {
            exchange.getResponseHeaders().set("Content-Type", type);
            exchange.sendResponseHeaders(status, answer.length == 0 ? -1 : answer.length);
            OutputStream out = exchange.getResponseBody();
            out.write(answer);
            out.close();
        } catch (Exception ignored) {
        }
    }

    /**
     * Matches the path; a pattern with a token group also needs a signed-in caller.
     */
    private boolean path(String path, String pattern) throws Refused {
        match = Pattern.compile(pattern).matcher(path);
        if (!match.matches()) return false;
        if (pattern.contains("(?<token>")) caller = signedIn(match.group("token"));
        return true;
    }

    private JSONObject signedIn(String token) throws Refused {
        if (!tokens.containsKey(token)) throw new Refused(401);
        return tokens.get(token);
    }

    /**
     * A JSONObject answer, PDF bytes, or an HTTP status without a body.
     */
    private synchronized Object answer(String path, String query, byte[] body) throws Exception {
        String text = new String(body, StandardCharsets.UTF_8);
        String user = "/UserService\\.svc/";
        String ehs = "/EhsService\\.svc/";
        String token = "(?<token>[^/]+)";
        if (path(path, user + "Login")) return login(new JSONObject(text));
        if (path(path, user + "Register/Consumer")) return register(new JSONObject(text));
        if (path(path, user + "Forgot/UserName")) return forgotUserName(new JSONObject(text));
        if (path(path, user + "Forgot/Password/(.+)")) return forgotPassword(match.group(1));
        if (path(path, ehs + "Version/Check")) return checkVersion(new JSONObject(text));
        if (path(path, ehs + "ScreeningKey/Validate/([^/]+)/" + token)) return validateScreeningKey(match.group(1));
        if (path(path, ehs + "Health/Reports/" + token)) return healthReports();
        if (path(path, ehs + "Screening/Regions/" + token + "/([^/]+)")) return regions(match.group(2));
        if (path(path, ehs + "Screening/Appointments/" + token + "/([^/]+)/(\\d+)/(\\d+)/(\\d+)"))
            return locations(match.group(2), Integer.parseInt(match.group(3)), Integer.parseInt(match.group(4)), Integer.parseInt(match.group(5)));
        if (path(path, ehs + "Clinics/" + token + "/(true|false)/(\\d+)/(\\d+)")) return clinicsByCoordinate(new JSONObject(text));
        if (path(path, ehs + "Clinics/ByAddress/" + token + "/(true|false)/(\\d+)/(\\d+)")) return clinicsByAddress(new JSONObject(text));
        if (path(path, ehs + "Consumer/Screening/Manual/Save/" + token + "/([^/]+)")) return saveManual(match.group(2));
        if (path(path, ehs + "Consumer/Screening/Onsite/Save/" + token)) return saveOnSite(new JSONObject(text));
        if (path(path, ehs + "Consumer/Screening/Offsite/SaveV2/" + token + "/([^/]+)/(\\d+)")) return saveOffSite(match.group(2), new JSONObject(text));
        if (path(path, ehs + "Consumer/Screening/ScheduleAppointment/Delete/" + token + "/([^/]+)/(\\d+)"))
            return cancel(match.group(2), Integer.parseInt(match.group(3)));
        if (path(path, ehs + "ManualSubmission/Pdf")) {
            Map<String, String> values = form(query);
            caller = signedIn(values.get("AuthToken"));
            return saveManualSubmissionPdf(values.get("ScreeningKey"), body);
        }
        if (path(path, ehs + "Fax/Req")) return faxReq(new JSONObject(text));
        if (path(path, "/reporting/management/req\\.aspx")) return requisitionPdf(form(text));
        if (path(path, "/reporting/ReportViewer\\.aspx")) return reportPdf(form(text));
        return 404;
    }

    //region UserService

    private JSONObject login(JSONObject request) throws Exception {
        for (JSONObject account : accounts()) {
            if (account.getString("Email").equalsIgnoreCase(request.getString("Email"))
                    && account.getString("Password").equals(request.getString("Password"))) {
                String token = UUID.randomUUID().toString();
                tokens.put(token, account);
                JSONObject consumer = new JSONObject(account, new String[] { "Id", "FirstName", "LastName", "Email" });
                return result("LoginResult", consumer.put("AuthToken", token));
            }
        }
        return result("LoginResult", JSONObject.NULL);
    }

    private JSONObject register(JSONObject request) throws Exception {
        if (accountByEmail(request.getString("Email")) != null) {
            return response("RegisterConsumerResult", 2, "An account already exists for " + request.getString("Email") + ".");
        }
        JSONObject account = new JSONObject(request, new String[] { "FirstName", "LastName", "Email", "Password", "Dob", "Sex", "Phone" });
        seed.getJSONArray("Accounts").put(account.put("Id", nextId++).put("SSN", ""));
        return response("RegisterConsumerResult", 1, "Thank you for registering. You may now log in.");
    }

    private JSONObject forgotUserName(JSONObject request) throws Exception {
        for (JSONObject account : accounts()) {
            if (account.getString("FirstName").equalsIgnoreCase(request.getString("FirstName"))
                    && account.getString("LastName").equalsIgnoreCase(request.getString("LastName"))
                    && account.getString("SSN").equals(request.getString("SSN"))
                    && account.getString("Dob").equals(request.getString("DateOfBirth"))) {
                return response("ForgotUserNameResult", 1, "Your user name is " + account.getString("Email") + ".");
            }
        }
        return response("ForgotUserNameResult", 2, "No account matches the name, SSN and date of birth given.");
    }

    private JSONObject forgotPassword(String email) throws Exception {
        if (accountByEmail(email) == null) {
            return response("ForgotPasswordResult", 2, "No account was found for " + email + ".");
        }
        return response("ForgotPasswordResult", 1, "Instructions to reset your password were sent to " + email + ".");
    }

    //endregion

    //region EhsService

    private JSONObject checkVersion(JSONObject request) throws Exception {
        String[] sent = request.getString("Version").split("\\.");
        String[] current = currentVersion.split("\\.");
        for (int i = 0; i < current.length; i++) {
            int part = i < sent.length ? Integer.parseInt(sent[i]) : 0;
            int currentPart = Integer.parseInt(current[i]);
            if (part != currentPart) {
                if (part > currentPart) break;
                return response("CheckConsumerAppVersionResult", 2, "Version " + currentVersion + " is available. Please update to keep scheduling screenings.");
            }
        }
        return response("CheckConsumerAppVersionResult", 1, "This version is current.");
    }

    private JSONObject validateScreeningKey(String key) throws Exception {
        JSONObject screening = seed.getJSONObject("Screenings").optJSONObject(key);
        if (screening == null) {
            return result("GetIsValidScreeningKeyResult", JSONObject.NULL);
        }
        JSONObject appointment = appointmentFor(caller, key);
        JSONObject valid = new JSONObject()
                .put("Appointment", appointment == null ? JSONObject.NULL : appointment)
                .put("Screening", new JSONObject(screening, new String[] { "IsBioMetric", "OnSiteDetail", "OffSiteDetail", "ManualSubmissionDetail" }));
        return result("GetIsValidScreeningKeyResult", valid);
    }

    private JSONObject healthReports() throws Exception {
        JSONArray reports = new JSONArray();
        for (JSONObject report : list(seed.getJSONArray("Reports"))) {
            if (report.getInt("AccountId") == caller.getInt("Id")) {
                reports.put(new JSONObject(report, new String[] { "Id", "DateReported", "ReportType", "ScreeningKey" }));
            }
        }
        return result("GetHealthReportsResult", reports);
    }

    private Object regions(String key) throws Exception {
        JSONObject screening = seed.getJSONObject("Screenings").optJSONObject(key);
        if (screening == null) return 404;
        JSONArray regions = new JSONArray();
        for (JSONObject region : list(screening.getJSONArray("Regions"))) {
            regions.put(new JSONObject(region, new String[] { "Id", "Name" }));
        }
        return result("GetRegionsByResult", regions);
    }

    private Object locations(String key, int regionId, int start, int size) throws Exception {
        JSONObject region = null;
        JSONObject screening = seed.getJSONObject("Screenings").optJSONObject(key);
        for (JSONObject candidate : screening == null ? new ArrayList<JSONObject>() : list(screening.getJSONArray("Regions"))) {
            if (candidate.getInt("Id") == regionId) region = candidate;
        }
        if (region == null) return 404;
        List<JSONObject> locations = list(region.getJSONArray("Locations"));
        locations.sort((a, b) -> a.optString("Begin").compareTo(b.optString("Begin")));
        JSONArray page = new JSONArray();
        for (JSONObject location : locations.subList(Math.min(start, locations.size()), Math.min(start + size, locations.size()))) {
            JSONObject item = new JSONObject(location, new String[] { "Id", "Location", "ExamNumber", "SlotIncrements", "LocationInfoHtml" })
                    .put("BeginDateTime", location.getString("Begin"))
                    .put("EndDateTime", location.getString("End"));
            for (String name : new String[] { "LocationInfo1", "LocationInfo2", "LocationInfo3", "LocationInfo4", "LocationInfo5", "LocationInfo6", "Notes" }) {
                item.put(name, location.optString(name));
            }
            JSONArray slots = new JSONArray();
            for (Date slot : freeSlots(location)) {
                slots.put(new JSONObject().put("DateTime", utc(slot)));
            }
            page.put(item.put("AvailableTimeSlots", slots));
        }
        return result("GetAppointmentPackageByResult", new JSONObject().put("Count", locations.size()).put("List", page));
    }

    private List<Date> freeSlots(JSONObject location) throws Exception {
        List<Date> slots = new ArrayList<Date>();
        long end = utc(location.getString("End")).getTime();
        for (long slot = utc(location.getString("Begin")).getTime(); slot < end; slot += location.getInt("SlotIncrements") * 60000L) {
            boolean taken = false;
            for (JSONObject appointment : appointments) {
                taken |= appointment.optInt("LocationId") == location.getInt("Id") && appointment.getString("DateTime").equals(utc(new Date(slot)));
            }
            if (!taken) slots.add(new Date(slot));
        }
        return slots;
    }

    private JSONObject clinicsByCoordinate(JSONObject request) throws Exception {
        double latitude = request.getDouble("Latitude");
        double longitude = request.getDouble("Longitude");
        JSONObject nearest = null;
        for (JSONObject zipCode : list(seed.getJSONArray("ZipCodes"))) {
            if (nearest == null || miles(latitude, longitude, zipCode) < miles(latitude, longitude, nearest)) nearest = zipCode;
        }
        JSONObject clinics = clinics(latitude, longitude, request.getInt("Distance"));
        return result("GetClinicsByCoordinateResult",
                clinics.put("ConsumerAddress", new JSONObject(nearest, new String[] { "Address1", "City", "State", "ZipCode" })));
    }

    private JSONObject clinicsByAddress(JSONObject request) throws Exception {
        for (JSONObject zipCode : list(seed.getJSONArray("ZipCodes"))) {
            if (zipCode.getString("ZipCode").equals(request.getString("ZipCode"))) {
                JSONObject clinics = clinics(zipCode.getDouble("Latitude"), zipCode.getDouble("Longitude"), request.getInt("Distance"));
                return result("GetClinicsByAddressResult",
                        clinics.put("UserLatitude", zipCode.getDouble("Latitude")).put("UserLongitude", zipCode.getDouble("Longitude")));
            }
        }
        return result("GetClinicsByAddressResult", JSONObject.NULL);
    }

    /**
     * The clinics within the distance, nearest first, one page of them with the total count. A
     * biometric screening takes only clinics that offer it.
     */
    private JSONObject clinics(double latitude, double longitude, int distance) throws Exception {
        boolean isBioMetric = Boolean.parseBoolean(match.group(2));
        List<JSONObject> found = new ArrayList<JSONObject>();
        for (JSONObject clinic : list(seed.getJSONArray("Clinics"))) {
            double miles = miles(latitude, longitude, clinic);
            if (miles <= distance && (!isBioMetric || clinic.getBoolean("BioMetric"))) {
                found.add(new JSONObject(clinic, new String[] { "Id", "SiteName", "Address", "City", "State", "ZipCode", "Latitude", "Longitude", "Phone", "Fax", "OperationHours" })
                        .put("Distance", (int) Math.round(miles))
                        .put("CSZ", clinic.getString("City") + ", " + clinic.getString("State") + " " + clinic.getString("ZipCode")));
            }
        }
        found.sort((a, b) -> Double.compare(miles(latitude, longitude, a), miles(latitude, longitude, b)));
        int start = Math.min(Integer.parseInt(match.group(3)), found.size());
        int end = Math.min(start + Integer.parseInt(match.group(4)), found.size());
        return new JSONObject().put("Count", found.size()).put("List", new JSONArray(found.subList(start, end)));
    }

    private JSONObject saveManual(String key) throws Exception {
        JSONObject appointment = new JSONObject().put("Type", "MANUAL").put("Location", "Manual Submission");
        return result("SaveScheduledManualAppointmentResult", book(key, "ManualSubmissionDetail", appointment));
    }

    private JSONObject saveOnSite(JSONObject request) throws Exception {
        String key = request.getString("ScreeningKey");
        JSONObject screening = seed.getJSONObject("Screenings").optJSONObject(key);
        Date slot = new SimpleDateFormat(ONSITE_DATE_TIME).parse(request.getString("DateTime"));
        for (JSONObject region : screening == null ? new ArrayList<JSONObject>() : list(screening.getJSONArray("Regions"))) {
            for (JSONObject location : list(region.getJSONArray("Locations"))) {
                if (location.getInt("Id") == request.getInt("AppointmentId") && freeSlots(location).contains(slot)) {
                    JSONObject appointment = new JSONObject(location, new String[] { "Location", "LocationInfo1", "LocationInfo2", "LocationInfo3", "LocationInfo4" })
                            .put("Type", "ONSITE").put("LocationId", location.getInt("Id")).put("DateTime", utc(slot));
                    return result("SaveScheduledOnSiteAppointmentResult", book(key, "OnSiteDetail", appointment));
                }
            }
        }
        return result("SaveScheduledOnSiteAppointmentResult", JSONObject.NULL);
    }

    private JSONObject saveOffSite(String key, JSONObject request) throws Exception {
        JSONObject clinic = request.getJSONObject("Clinic");
        JSONObject appointment = new JSONObject().put("Type", "OFFSITE")
                .put("Location", clinic.getString("SiteName"))
                .put("LocationInfo1", clinic.getString("Address"))
                .put("LocationInfo2", clinic.getString("CSZ"))
                .put("LocationInfo3", clinic.getString("Phone"))
                .put("LocationInfo4", clinic.getString("Fax"))
                .put("Clinic", clinic)
                .put("ConsumerAddress", request.getJSONObject("ConsumerAddress"));
        return result("SaveScheduledOffSiteAppointmentV2Result", book(key, "OffSiteDetail", appointment));
    }

    /**
     * Records the appointment, unless the key does not offer that kind or the consumer already
     * holds an appointment for it.
     */
    private Object book(String key, String detail, JSONObject appointment) throws Exception {
        JSONObject screening = seed.getJSONObject("Screenings").optJSONObject(key);
        if (screening == null || !screening.has(detail) || appointmentFor(caller, key) != null) return JSONObject.NULL;
        for (String name : new String[] { "LocationInfo1", "LocationInfo2", "LocationInfo3", "LocationInfo4" }) {
            appointment.put(name, appointment.optString(name));
        }
        if (!appointment.has("DateTime")) appointment.put("DateTime", utc(new Date()));
        appointment.put("Id", nextId++).put("AccountId", caller.getInt("Id")).put("ScreeningKey", key);
        appointments.add(appointment);
        return appointment;
    }

    private int cancel(String key, int id) throws Exception {
        JSONObject appointment = appointmentFor(caller, key);
        if (appointment == null || appointment.getInt("Id") != id) return 404;
        appointments.remove(appointment);
        return 200;
    }

    private int saveManualSubmissionPdf(String key, byte[] pdf) throws Exception {
        JSONObject appointment = appointmentFor(caller, key);
        if (appointment == null || !appointment.getString("Type").equals("MANUAL")) return 404;
        if (!new String(pdf, 0, Math.min(pdf.length, 5), StandardCharsets.ISO_8859_1).equals("%PDF-")) return 400;
        manualSubmissions.put(caller.getInt("Id") + "/" + key, pdf);
        return 200;
    }

    private int faxReq(JSONObject request) throws Exception {
        JSONObject account = accountById(request.getInt("ConsumerId"));
        if (account == null || appointmentFor(account, request.getString("ScreeningKey")) == null) return 404;
        if (request.getString("FaxNumber").replaceAll("\\D", "").length() < 10) return 400;
        faxes.add(request);
        return 200;
    }

    //endregion

    //region Reporting site

    private Object requisitionPdf(Map<String, String> form) throws Exception {
        JSONObject account = accountById(Integer.parseInt(form.get("ConsumerId")));
        JSONObject appointment = account == null ? null : appointmentFor(account, form.get("screeningKey"));
        if (appointment == null || !appointment.getString("Type").equals("OFFSITE")) return 404;
        List<String> lines = new ArrayList<String>();
        lines.add("Lab Requisition");
        lines.add("Patient: " + account.getString("FirstName") + " " + account.getString("LastName"));
        lines.add("Screening Key: " + form.get("screeningKey"));
        lines.add("Lab: " + appointment.getString("Location") + ", " + appointment.getString("LocationInfo1") + ", " + appointment.getString("LocationInfo2"));
        if (form.get("fullReq").equals("1")) {
            JSONObject address = appointment.getJSONObject("ConsumerAddress");
            lines.add("Patient Address: " + address.getString("Address1") + ", " + address.getString("City") + ", " + address.getString("State") + " " + address.getString("ZipCode"));
            lines.add("Lab Phone: " + appointment.getString("LocationInfo3") + "  Fax: " + appointment.getString("LocationInfo4"));
            lines.add("Lab Hours: " + appointment.getJSONObject("Clinic").getString("OperationHours"));
        }
        return pdf(lines);
    }

    private Object reportPdf(Map<String, String> form) throws Exception {
        for (JSONObject report : list(seed.getJSONArray("Reports"))) {
            if (String.valueOf(report.getInt("Id")).equals(form.get("ReportId"))
                    && String.valueOf(report.getInt("AccountId")).equals(form.get("ConsumerId"))
                    && report.getString("ReportType").equals(form.get("ReportType"))
                    && report.getString("ScreeningKey").equals(form.get("ScreeningKey"))) {
                JSONObject account = accountById(report.getInt("AccountId"));
                List<String> lines = new ArrayList<String>();
                lines.add(report.getString("ReportType").equals("H") ? "Health Report" : "Lab Results");
                lines.add("Patient: " + account.getString("FirstName") + " " + account.getString("LastName"));
                lines.add("Screening Key: " + report.getString("ScreeningKey"));
                lines.add("Reported: " + report.getString("DateReported"));
                return pdf(lines);
            }
        }
        return 404;
    }

    private static byte[] pdf(List<String> lines) throws Exception {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        Document document = new Document();
        PdfWriter.getInstance(document, out);
        document.open();
        for (String line : lines) {
            document.add(new Paragraph(line));
        }
        document.close();
        return out.toByteArray();
    }

    //endregion

    //region State

    private List<JSONObject> accounts() throws Exception {
        return list(seed.getJSONArray("Accounts"));
    }

    private JSONObject accountByEmail(String email) throws Exception {
        for (JSONObject account : accounts()) {
            if (account.getString("Email").equalsIgnoreCase(email)) return account;
        }
        return null;
    }

    private JSONObject accountById(int id) throws Exception {
        for (JSONObject account : accounts()) {
            if (account.getInt("Id") == id) return account;
        }
        return null;
    }

    private JSONObject appointmentFor(JSONObject account, String key) throws Exception {
        for (JSONObject appointment : appointments) {
            if (appointment.getInt("AccountId") == account.getInt("Id") && appointment.getString("ScreeningKey").equals(key)) return appointment;
        }
        return null;
    }

    //endregion

    //region Helpers

    private static class Refused extends Exception {
        final int status;

        Refused(int status) {
            this.status = status;
        }
    }

    private static JSONObject result(String resultName, Object value) throws Exception {
        return new JSONObject().put(resultName, value);
    }

    private static JSONObject response(String resultName, int responseType, String value) throws Exception {
        return result(resultName, new JSONObject().put("ResponseType", responseType).put("Value", value));
    }

    private static List<JSONObject> list(JSONArray array) throws Exception {
        List<JSONObject> list = new ArrayList<JSONObject>();
        for (int i = 0; i < array.length(); i++) {
            list.add(array.getJSONObject(i));
        }
        return list;
    }

    private static Map<String, String> form(String text) throws Exception {
        Map<String, String> values = new HashMap<String, String>();
        for (String pair : text == null ? new String[0] : text.split("&")) {
            String[] parts = pair.split("=", 2);
            values.put(URLDecoder.decode(parts[0], "UTF-8"), parts.length > 1 ? URLDecoder.decode(parts[1], "UTF-8") : "");
        }
        return values;
    }

    private static double miles(double latitude, double longitude, JSONObject point) {
        double lat1 = Math.toRadians(latitude);
        double lat2 = Math.toRadians(point.optDouble("Latitude"));
        double dLat = lat2 - lat1;
        double dLon = Math.toRadians(point.optDouble("Longitude") - longitude);
        double a = Math.pow(Math.sin(dLat / 2), 2) + Math.cos(lat1) * Math.cos(lat2) * Math.pow(Math.sin(dLon / 2), 2);
        return 2 * EARTH_RADIUS_MILES * Math.asin(Math.sqrt(a));
    }

    private static SimpleDateFormat utcFormat() {
        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss'Z'");
        format.setTimeZone(TimeZone.getTimeZone("UTC"));
        return format;
    }

    private static String utc(Date date) {
        return utcFormat().format(date);
    }

    private static Date utc(String value) throws Exception {
        return utcFormat().parse(value);
    }

    //endregion
}
