package Model;

import java.util.Date;

/**
 * Health record contract in which the report type is set as a code string but read back as a name,
 * an enum and the raw code.
 */
public interface IHealthRecord extends IDefaultEntity {
    void setDateReported(Date date);
    void setReportType(String type);
    void setScreeningKey(String key);

    String getReportName();
    HealthRecordType getReportType();
    String getScreeningKey();
    Date getDateReported();
    String getReportTypeString();
}
