/*
 * Describes one reported health record with its report date, screening key and report type.
 * setReportType keeps the raw code string and also derives a display name and an enum value from
 * it, so these three fields change together.
 */
package Model;

import java.util.Date;

public class HealthRecord extends DefaultEntity implements IHealthRecord {
    private Date dateReported;
    private String reportName;
    private HealthRecordType reportType;
    private String reportTypeString;
    private String screeningKey;

    public void setDateReported(Date dateReported) { this.dateReported = dateReported; }
    /**
     * The raw code is stored before it is checked. A null code is therefore recorded and then
     * throws NullPointerException at equals.
     */
    public void setReportType(String reportType) {
        reportTypeString = reportType;

        // "H" maps to "Health Report" and HealthReport, and "L" maps to "Lab Results" and
        // LabResults. Any other code keeps the raw string but leaves the name and enum as they
        // were before, or null.
        if (reportType.equals("H")) {
            reportName = "Health Report";
            this.reportType =  HealthRecordType.HealthReport;
        } else if (reportType.equals("L")) {
            reportName = "Lab Results";
            this.reportType = HealthRecordType.LabResults;
        }
    }

    public void setScreeningKey(String screeningKey) { this.screeningKey = screeningKey; }

    public String getReportName() { return reportName; }
    public HealthRecordType getReportType() { return this.reportType; }
    public String getScreeningKey() { return screeningKey; }

    public Date getDateReported() { return dateReported; }

    public String getReportTypeString() { return this.reportTypeString; }
}
