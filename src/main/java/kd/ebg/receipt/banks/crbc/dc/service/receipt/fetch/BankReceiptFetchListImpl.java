/*
 * Turns a task in the processing state into a list of receipt PDFs for one account and one
 * transaction date. doBiz first makes sure the account is signed up for electronic receipts. A
 * one-day cache entry lets it skip the bank query, and it applies for the service when the query
 * does not list the account as signed. It then downloads that day's zip from the front-end server
 * into the backup folder and unzips it into a "temp" subfolder. Each PDF with a well-formed name
 * is renamed into the backup folder and recorded. match keeps every other task away from doBiz.
 */
package kd.ebg.receipt.banks.crbc.dc.service.receipt.fetch;

import com.alibaba.fastjson.JSONObject;

import java.io.File;
import java.time.LocalDate;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Objects;
import java.util.concurrent.TimeUnit;
import java.util.stream.Collectors;

import kd.ebg.egf.common.cache.CosmicCache;
import kd.ebg.egf.common.context.RequestContextUtils;
import kd.ebg.egf.common.utils.LocalDateUtil;
import kd.ebg.receipt.banks.crbc.dc.constants.CRBCDcConstants;
import kd.ebg.receipt.banks.crbc.dc.service.receipt.api.BankReceiptApiApplyImpl;
import kd.ebg.receipt.banks.crbc.dc.service.receipt.api.QuerySignAccListImpl;
import kd.ebg.receipt.business.receipt.atom.AbstractBankReceiptHandleImpl;
import kd.ebg.receipt.business.receipt.atom.IBankReceiptHandle;
import kd.ebg.receipt.business.receipt.bank.frontProxy.BankReceiptRequest;
import kd.ebg.receipt.business.receipt.bank.task.BankReceiptHandleRequest;
import kd.ebg.receipt.business.receipt.bank.task.BankReceiptHandleResponseEB;
import kd.ebg.receipt.business.receipt.entity.TaskStatus;
import kd.ebg.receipt.common.core.utils.GZFileUtils;
import kd.ebg.receipt.common.framework.frame.EBGLogger;
import kd.ebg.receipt.common.framework.receipt.util.FileStorageUtil;
import kd.ebg.receipt.common.model.DetailInfo;
import kd.ebg.receipt.common.model.receipt.DownloadListDetail;
import kd.ebg.receipt.common.utils.DownloadUtils;
import kd.ebg.receipt.common.utils.FileCommonUtils;

public class BankReceiptFetchListImpl extends AbstractBankReceiptHandleImpl implements IBankReceiptHandle {
    private static EBGLogger log = EBGLogger.getInstance().getLogger(BankReceiptFetchListImpl.class);
    public String getDeveloper() {
        return null;
    }

    /**
     * Returns true only for a non-null request whose task status is non-null and equals the
     * PROCESSING id.
     */
    @Override
    public boolean match(BankReceiptHandleRequest request) {
        if(request == null){
            return false;
        }
        Integer status = request.getTaskStatus();
        if(status == null){
            return false;
        }
        if(status != TaskStatus.PROCESSING.getId()){
            return false;
        }
        return true;
    }

    public String getBizCode() {
        return "";
    }

    public String getBizDesc() {
        return null;
    }
    /**
     * 下载并解压账号当日的回单压缩包，整理出回单文件列表
     *
     * @param request 任务请求
     * @return 回单文件列表响应
     */
    @Override
    public BankReceiptHandleResponseEB doBiz(BankReceiptHandleRequest request) {
        String accNo = request.getAccNo();
        LocalDate transDate = request.getTransDate();
        String transDateStr = LocalDateUtil.formatDate(request.getTransDate());
        // 获取文件备份存储路径
        String bakFilePath  = FileStorageUtil.getFileBakPathByAccNoAndDate(CRBCDcConstants.BANK_VERSION,accNo,transDateStr);

        // Stays empty and is still returned as success when no zip arrives or no PDF qualifies.
        List<DownloadListDetail> result = new ArrayList<>(16);
        BankReceiptRequest bankReceiptRequest = BankReceiptRequest.builder()
                .accNo(accNo)
                .transDate(transDate)
                .build();
        // 已签约的账号缓存一天，避免重复查询签约状态
        String cacheName = String.format("receipt_signed_%s", accNo);
        String value = CosmicCache.get(cacheName);
        boolean isSign = false;
        // Only the exact cached string "true" counts as signed; a missing or different value
        // forces the sign query below.
        if(Objects.equals(value,"true")){
            isSign = true;
        }
        if(!isSign){
            QuerySignAccListImpl querySignAccList = new QuerySignAccListImpl();
            // 判断账号是否签约开通电子回单
            try {
                // The query range is the single transaction date, used as both start and end.
                List<DetailInfo> detailInfoList = querySignAccList.queryTransDetail(accNo, transDate, transDate);
                // Only entries flagged "Y" in getReversed1 count as signed, keyed by account
                // number; toMap throws on a repeated account, and that exception ends up in the
                // catch below.
                Map<String,String> signedAccNoMap = detailInfoList.stream().filter(o->Objects.equals(o.getReversed1(),"Y"))
                    .collect(Collectors.toMap(o->o.getAccNo(),o->o.getReversed1()));
                if(!signedAccNoMap.containsKey(accNo)){
                    BankReceiptApiApplyImpl bankReceiptApiApply = new BankReceiptApiApplyImpl();
                    // The cache is not written on this path, so the next run queries the sign
                    // status again.
                    bankReceiptApiApply.doBiz(bankReceiptRequest);
                }else{
                    CosmicCache.putWithExpire(cacheName,"true",1, TimeUnit.DAYS);
                }
            }catch (Throwable e){
                // Every failure in the sign check is only logged, and the download below still
                // runs.
                log.error(e.getMessage(),e);
            }
        }

        // 获取参数
        String ip = RequestContextUtils.getBankParameterValue("ip");
        String port = RequestContextUtils.getBankParameterValue("exchangePort");
        // 下载
        String url = String.format("http://%s:%s/presystem/download?action=200007EProofDownload&cust_account=%s&queryDate=%s",ip,port,accNo,transDateStr);
        String zipName = String.format("%s_%s.zip",accNo,transDateStr);
        DownloadUtils.download(url,zipName,bakFilePath);
        File zipFile  = FileCommonUtils.getFileByPath(bakFilePath+ File.separator+zipName);
        // 解压文件
        String unZipPath = bakFilePath+File.separator+"temp";
        // If the download produced no file, nothing is unpacked.
        if(zipFile.exists()){
            boolean isZip = GZFileUtils.unZipFiles(zipFile.getPath(),unZipPath);
            if(isZip){
                File unZipFile  = FileCommonUtils.getFileByPath(unZipPath);
                // 获取解压完后子文件结果
                for(File file:unZipFile.listFiles()){
                    if(file.isFile() && file.getName().toLowerCase(Locale.ENGLISH).endsWith(".pdf")){
                        String fileName  = file.getName();
                        // Drops the four-character extension; the check above ignores case, so
                        // ".PDF" is stripped too.
                        fileName  = fileName.substring(0, fileName.length() - 4);
                        String[] nameParts = fileName.split(CRBCDcConstants.FILE_SPLIT_CHAR);
                        // split treats FILE_SPLIT_CHAR as a regular expression; names that do not
                        // split into exactly three parts stay in temp and are not reported.
                        if(nameParts.length == 3){
                            String serialNo = nameParts[1];
                            String seqNo = nameParts[2];
                            // The first name part is dropped. For a name of the form A, S, N
                            // joined by the separator, the result is accNo, transDateStr, S and N
                            // joined the same way, plus ".pdf".
                            String newFileName = accNo+CRBCDcConstants.FILE_SPLIT_CHAR+transDateStr+CRBCDcConstants.FILE_SPLIT_CHAR+serialNo+CRBCDcConstants.FILE_SPLIT_CHAR+seqNo+".pdf";
                            // 移动文件
                            if(FileCommonUtils.moveFile(file,bakFilePath,newFileName)){
                                DownloadListDetail downloadListDetail = new DownloadListDetail();
                                JSONObject jsonObject = new JSONObject();
                                // 文件名拆分出的流水号与序号
                                jsonObject.put("SEQ_NO",serialNo);
                                jsonObject.put("SEQ_ACC_NO",seqNo);
                                // fileLink keeps the name as it was in the zip, and fileName holds
                                // the renamed file in the backup folder.
                                downloadListDetail.setFileLink(file.getName());
                                downloadListDetail.setFileName(newFileName);
                                downloadListDetail.setReceiptJson(jsonObject.toJSONString());
                                result.add(downloadListDetail);
                                // The entry is recorded only after a successful move; if the move
                                // fails, the file stays in temp.
                                FileCommonUtils.deleteFile(file.getPath());
                            }
                        }
                    }
                }
                // 解压结束删除压缩文件
                FileCommonUtils.deleteFile(zipFile);
            }
        }
        return BankReceiptHandleResponseEB.success(result);
    }
}
