package unnamed;

import static org.junit.Assert.assertEquals;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class ApiRequestTest {

    @Before
    @After
    public void clearHost() {
        System.clearProperty(ApiRequest.HOST_PROPERTY);
    }

    @Test
    public void buildsPathAndParamsOnTheHostSetting() {
        ApiRequest request = new ApiRequest("channel/news-list-for-channel");
        request.addParam("channel_id", "c1");
        request.addParam("ids", new String[] {"a", null, "b"});
        assertEquals("http://api.newsapp.example/Website/channel/news-list-for-channel"
                + "?appid=zxpad&version=021800&platform=1&channel_id=c1&ids=a,b", request.getUrl());

        System.setProperty(ApiRequest.HOST_PROPERTY, "http://127.0.0.1:9/Website/");
        assertEquals("http://127.0.0.1:9/Website/", ApiRequest.getHost());
        ApiRequest.setHost("http://10.1.2.3/");
        assertEquals("the setting wins over a host the code sets", "http://127.0.0.1:9/Website/", ApiRequest.getHost());
        ApiRequest.setHost(ApiRequest.DEFAULT_HOST);
    }

    @Test
    public void sendsFullUrlsThatNameAnAddressToTheHostSetting() {
        ApiRequest request = new ApiRequest("unused");
        request.setUrl("http://10.1.2.3:80/doc/get?id=7");
        assertEquals("without the setting the code's address stays", "http://10.1.2.3:80/doc/get?id=7", request.getUrl());
        System.setProperty(ApiRequest.HOST_PROPERTY, "http://127.0.0.1:9/Website/");
        assertEquals("http://127.0.0.1:9/Website/doc/get?id=7", request.getUrl());
        request.setUrl("http://static.news.example/a.js");
        assertEquals("named hosts are left alone", "http://static.news.example/a.js", request.getUrl());
    }
}
