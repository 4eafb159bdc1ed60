// Stands in for the static accessor that the shrinker made for DataTransportCrashlyticsReportSender's private default transform (firebase-crashlytics internal): a report as UTF-8 JSON bytes, as that transform gives.
package com.google.firebase.crashlytics.internal.send;

import com.google.firebase.crashlytics.internal.model.CrashlyticsReport;
import com.google.firebase.crashlytics.internal.model.serialization.CrashlyticsReportJsonTransform;

import java.nio.charset.StandardCharsets;

public final class DataTransportCrashlyticsReportSenderLambdas {
    private static final CrashlyticsReportJsonTransform TRANSFORM = new CrashlyticsReportJsonTransform();

    private DataTransportCrashlyticsReportSenderLambdas() {
    }

    public static byte[] a(CrashlyticsReport report) {
        return TRANSFORM.reportToJson(report).getBytes(StandardCharsets.UTF_8);
    }
}
