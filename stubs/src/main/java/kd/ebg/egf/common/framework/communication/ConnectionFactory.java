// Stands in for the host's connection to a bank front-end: posts a request text over HTTP(S).
package kd.ebg.egf.common.framework.communication;

import java.io.IOException;
import java.net.URI;
import java.net.http.HttpClient;
import java.net.http.HttpRequest;
import java.net.http.HttpResponse;
import java.nio.charset.Charset;
import java.time.Duration;
import java.util.Locale;

import kd.ebg.egf.common.context.RequestContextUtils;
import kd.ebg.egf.common.exception.EBServiceException;
import kd.ebg.receipt.common.framework.bank.meta.template.FBEMetaDataTemplate;

public class ConnectionFactory {
    private String uri;
    private String address;
    private Charset charset;
    private Duration timeOut;

    public void setUri(String uri) {
        this.uri = uri;
    }

    public void configFromRequestContext() {
        FBEMetaDataTemplate metaData = RequestContextUtils.getMetaData();
        address = metaData.getExchangeProtocol().toLowerCase(Locale.ENGLISH) + "://" + RequestContextUtils.getBankParameterValue("ip")
                + ":" + RequestContextUtils.getBankParameterValue("exchangePort");
        charset = Charset.forName(metaData.getCharSet());
        timeOut = Duration.ofSeconds(metaData.getTimeOut());
    }

    public String send(String request) {
        try {
            HttpRequest httpRequest = HttpRequest.newBuilder(URI.create(address + uri)).timeout(timeOut)
                    .POST(HttpRequest.BodyPublishers.ofString(request, charset)).build();
            HttpResponse<String> response = HttpClient.newBuilder().connectTimeout(timeOut).build()
                    .send(httpRequest, HttpResponse.BodyHandlers.ofString(charset));
            if (response.statusCode() != 200) {
                throw new EBServiceException("front-end answered HTTP " + response.statusCode(), null);
            }
            return response.body();
        } catch (IOException | InterruptedException e) {
            throw new EBServiceException("no connection to " + address + uri + ": " + e, e);
        }
    }
}
