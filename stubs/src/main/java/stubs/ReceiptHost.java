// Stands in for the host service: loads a bank version, prints its registration and runs one receipt task with it.
package stubs;

import java.time.LocalDate;
import java.time.format.DateTimeFormatter;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import kd.ebg.egf.common.context.RequestContextUtils;
import kd.ebg.egf.common.framework.bank.api.IBankService;
import kd.ebg.receipt.business.receipt.atom.IBankReceiptHandle;
import kd.ebg.receipt.business.receipt.bank.task.BankReceiptHandleRequest;
import kd.ebg.receipt.business.receipt.entity.TaskStatus;
import kd.ebg.receipt.common.framework.bank.meta.BankMetaDataCollector;
import kd.ebg.receipt.common.framework.bank.meta.template.FBEMetaDataTemplate;
import kd.ebg.receipt.common.framework.properties.BankPropertyConfig;
import kd.ebg.receipt.common.framework.properties.PropertyConfigItem;
import kd.ebg.receipt.common.framework.services.receipt.DownloadListDetailService;
import kd.ebg.receipt.common.model.receipt.DownloadListDetail;
import kd.ebg.receipt.common.utils.SpringContextUtil;

import org.springframework.context.annotation.AnnotationConfigApplicationContext;

public class ReceiptHost {
    private static final long TASK_ID = 1L;

    // Arguments: metadata class name, front-end ip, exchangePort, account, date (yyyyMMdd).
    public static void main(String[] args) throws Exception {
        BankMetaDataCollector collector = (BankMetaDataCollector) Class.forName(args[0]).getDeclaredConstructor().newInstance();
        collector.baseConfigInit();
        collector.metaDataInit();
        FBEMetaDataTemplate meta = (FBEMetaDataTemplate) collector;
        BankPropertyConfig config = collector.getPropertyConfig();
        System.out.printf("bank name: %s%nversion id: %s%nshort name: %s%nversion name: %s%ndescription: %s%nkey names: %s%n"
                + "show achieveWay: %s%nconfig version id: %s%n", meta.getBankName(), meta.getBankVersionID(), meta.getBankShortName(),
                meta.getBankVersionName(), meta.getDescription(), meta.getKeyNames(), collector.showAchieveWay(), config.getBankVersionID());
        Map<String, String> arguments = Map.of("ip", args[1], "exchangePort", args[2]);
        Map<String, String> bankParameters = new HashMap<>();
        for (PropertyConfigItem item : config.getAllPropertyConfigItems()) {
            System.out.println("config item: " + item.getKey() + " (" + item.getName() + ")");
            bankParameters.put(item.getKey(), arguments.get(item.getKey()));
        }
        RequestContextUtils.setRequestContext(meta, bankParameters);
        List<IBankService> services = new ArrayList<>();
        for (Class<? extends IBankService> type : collector.getBizImplClasses()) {
            System.out.println("service: " + type.getName());
            services.add(type.getDeclaredConstructor().newInstance());
        }

        try (AnnotationConfigApplicationContext spring = new AnnotationConfigApplicationContext(DownloadListDetailService.class, SpringContextUtil.class)) {
            LocalDate date = LocalDate.parse(args[4], DateTimeFormatter.BASIC_ISO_DATE);
            List<DownloadListDetail> fetched = runTask(services, new BankReceiptHandleRequest(TASK_ID, TaskStatus.PROCESSING.getId(), args[3], date));
            spring.getBean(DownloadListDetailService.class).save(TASK_ID, fetched);
            runTask(services, new BankReceiptHandleRequest(TASK_ID, TaskStatus.DOWNLOADING.getId(), args[3], date));
        }
    }

    private static List<DownloadListDetail> runTask(List<IBankService> services, BankReceiptHandleRequest request) {
        for (IBankService service : services) {
            if (service instanceof IBankReceiptHandle && ((IBankReceiptHandle) service).match(request)) {
                List<DownloadListDetail> details = ((IBankReceiptHandle) service).doBiz(request).getDownloadListDetails();
                System.out.println(service.getClass().getSimpleName() + " returned " + details.size() + " file(s):");
                details.forEach(d -> System.out.println("  " + d.getFileName() + "  link " + d.getFileLink() + "  " + d.getReceiptJson()));
                return details;
            }
        }
        throw new IllegalStateException("no registered handle takes task status " + request.getTaskStatus());
    }
}
