package app.report.model;

/** A report entry that the ad plug-in's debug guard checks. */
public class ReportItem {
}
