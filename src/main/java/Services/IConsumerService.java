/*
 * Declares the account and health-record operations a consumer service provides: a version check,
 * password and user-name recovery, login, registration, listing a consumer's health records,
 * fetching one record as a PDF file, and checking a screening key against a consumer.
 */
package Services;

import Common.IWebServiceResponse;
import Common.WebServiceResponse;

import Model.IConsumer;
import Model.IHealthRecord;

import java.io.File;
import java.util.List;

public interface IConsumerService {

	WebServiceResponse checkVersion(String version);

	IWebServiceResponse forgotPassword(String email);

	IWebServiceResponse forgotUserName(IConsumer consumerRequest);

	File getHealthRecordPdf(IConsumer consumer, IHealthRecord healthRecord);

	List<IHealthRecord> getHealthRecordsBy(IConsumer consumer);

	IConsumer login(String userName, String password);

	IWebServiceResponse register(IConsumer user);

	Boolean validateScreeningKey(String key, IConsumer consumer);
}
