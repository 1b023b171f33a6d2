/*
 * Builds CallLogRepository instances for injection: the three providers are stored at construction
 * and only resolved inside get(), which pulls one value from each and constructs a new repository,
 * so every get() call yields a distinct repository object.
 */
package app.calllog.data.repository;

import app.backup.BillingManager;
import app.backup.GoogleCloudBackupHelper;
import app.backup.NetworkConnectionChecker;

import javax.inject.Provider;

public final class CallLogRepositoryFactory implements Provider {
    public final Provider<BillingManager> purchaseHelperProvider;
    public final Provider<NetworkConnectionChecker> networkInfoProvider;
    public final Provider<GoogleCloudBackupHelper> googleCloudBackupHelperProvider;

    @Override
    public Object get() {
        BillingManager purchaseHelper = this.purchaseHelperProvider.get();
        NetworkConnectionChecker networkInfo = this.networkInfoProvider.get();
        GoogleCloudBackupHelper googleCloudBackupHelper = this.googleCloudBackupHelperProvider.get();
        return new CallLogRepository(purchaseHelper, networkInfo, googleCloudBackupHelper);
    }

    /**
     * Nothing is resolved here, so a provider that fails affects only later get() calls, not the
     * creation of the factory.
     */
    public CallLogRepositoryFactory(Provider<BillingManager> purchaseHelperProvider, Provider<NetworkConnectionChecker> networkInfoProvider, Provider<GoogleCloudBackupHelper> googleCloudBackupHelperProvider) {

        this.purchaseHelperProvider = purchaseHelperProvider;
        this.networkInfoProvider = networkInfoProvider;
        this.googleCloudBackupHelperProvider = googleCloudBackupHelperProvider;
    }
}
