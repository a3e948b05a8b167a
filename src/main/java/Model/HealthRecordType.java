package Model;

/**
 * Enum values that HealthRecord derives from the codes "H" and "L".
 */
public enum HealthRecordType {
    HealthReport,
    LabResults
}
