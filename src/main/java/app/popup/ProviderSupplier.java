/*
 * A Kotlin no-argument function used as a provider, with variant picking the value. It returns the
 * shared NewsRepository instance, a Retrofit NewsApi service, a key built from the current user
 * and the time, a new LoadingDialogFragment or WeeklyWeatherAdapter, Boolean.TRUE, or Unit. Only
 * the repository branches return an existing object, and every other branch builds a new value on
 * each call.
 */
package app.popup;

import com.google.gson.Gson;
import com.telrenia.android.localnews.network.rsp.User;
import com.telrenia.android.localnews.ui.dialog.LoadingDialogFragment;
import com.telrenia.android.localnews.ui.home.weather.WeeklyWeatherDetailActivity;
import com.telrenia.android.localnews.ui.modifynickname.ModifyNickNameActivity;
import com.telrenia.android.localnews.ui.share.ShareAppActivity;

import app.chat.NewsApi;
import app.chat.UserCenter;
import app.network.ResponseDecryptInterceptor;
import app.network.TimeoutInterceptor;
import app.news.db.NewsRepository;
import app.weather.WeeklyWeatherAdapter;

import java.util.concurrent.TimeUnit;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

import okhttp3.OkHttpClient;

public final class ProviderSupplier implements Function0 {

    public final int variant;

    public ProviderSupplier(int variant) {
        this.variant = variant;
    }

    @Override // kotlin.jvm.functions.Function0
    public final Object invoke() {
        switch (this.variant) {
            case 0:
                return NewsRepository.instance;
            case 1:
                // Each call builds its own OkHttpClient and Retrofit. The client allows 15 seconds
                // to connect or write and 2 minutes to read. ResponseDecryptInterceptor is added
                // before TimeoutInterceptor, which is the order OkHttp runs them.
                retrofit2.Retrofit.Builder serviceBuilder = new retrofit2.Retrofit.Builder();
                OkHttpClient.Builder builder = new OkHttpClient.Builder();
                TimeUnit unit = TimeUnit.SECONDS;
                builder.connectTimeout(15L, unit);
                builder.readTimeout(2L, TimeUnit.MINUTES);
                builder.writeTimeout(15L, unit);
                builder.addInterceptor(new ResponseDecryptInterceptor());
                builder.addInterceptor(new TimeoutInterceptor());
                serviceBuilder.baseUrl(api.ServerSetting.at("https://chat.newsservice.example/"));
                serviceBuilder.client(new OkHttpClient(builder));
                // Bodies are converted by the app's own GsonConverterFactory over a default Gson.
                app.net.GsonConverterFactory converterFactory = new app.net.GsonConverterFactory(new Gson());
                serviceBuilder.addConverterFactory(converterFactory);
                return serviceBuilder.build().create(NewsApi.class);
            case 2:
                return NewsRepository.instance;
            case 3:
                User user = UserCenter.getCurrentUser();
                // The user id and the current epoch milliseconds are joined by an underscore. For
                // example, user 42 gives "42_1700000000000", and with no current user
                // String.valueOf(null) gives "null_1700000000000".
                return String.valueOf(user != null ? Long.valueOf(user.getId()) : null) + "_" + System.currentTimeMillis();
            case 4:
                int shareFlags = ShareAppActivity.ZERO_FLAG;
                return new LoadingDialogFragment();
            case 5:
                int weatherFlags = WeeklyWeatherDetailActivity.CLASS_FLAGS;
                return new WeeklyWeatherAdapter();
            case 6:
                return Boolean.TRUE;
            case 7:
                return Unit.INSTANCE;
            default:
                int nickNameFlags = ModifyNickNameActivity.CLASS_FLAGS;
                return new LoadingDialogFragment();
        }
    }
}
