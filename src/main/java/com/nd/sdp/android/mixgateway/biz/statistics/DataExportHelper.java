/*
 * Exports the request statistics stored in the Record table as four GBK-encoded CSV sheets and
 * packs them into one zip archive in the app's external cache directory. export is the entry
 * point. It hands off to doExport, which builds the sheets in a fixed order under a mix-gateway
 * subfolder, stops at the first sheet that comes back null, and then copies each sheet into a zip
 * entry. Three sheets come from aggregate SQL run on the raw database handle, and the fourth lists
 * every record. The target directory is worked out once and cached in a static field that every
 * method shares.
 */
package com.nd.sdp.android.mixgateway.biz.statistics;

import android.database.Cursor;
import android.text.TextUtils;
import android.util.Log;

import com.nd.sdp.android.mixgateway.biz.statistics.model.Record;
import com.nd.smartcan.appfactory.AppFactory;
import com.raizlabs.android.dbflow.config.FlowManager;
import com.raizlabs.android.dbflow.sql.language.Select;

import java.io.BufferedInputStream;
import java.io.BufferedOutputStream;
import java.io.BufferedWriter;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStreamWriter;
import java.text.DecimalFormat;
import java.text.DecimalFormatSymbols;
import java.util.List;
import java.util.Locale;
import java.util.zip.ZipEntry;
import java.util.zip.ZipOutputStream;

/**
 * 导出统计数据的辅助类
 */
class DataExportHelper {

    /**
     * Column separator for every sheet. Each row, header included, ends with a separator before
     * the CRLF, so every line carries a trailing empty column.
     */
    private static final String SEP = ",";

    /** 导出数据的目标地址，放在外部缓存目录 */
    private static String TARGET_DIR = null;

    /**
     * Public entry point that turns any exception from the export into a logged false, so callers
     * only ever see a boolean. This also covers runtime errors such as a null external cache dir.
     */
    public static boolean export() {
        try {
            return doExport();
        } catch (Exception e) {
            Log.e("MixGateway", "export catch exception: " + e.getMessage());
            e.printStackTrace();
        }
        return false;
    }

    /**
     * Returns true only after all four sheets were written and zipped. It returns false as soon as
     * a sheet builder returns null or copying into the zip fails. A missing zip path surfaces as
     * FileNotFoundException to export.
     */
    private static boolean doExport() throws FileNotFoundException {
        String dirPath = getTargetDir() + "mix-gateway" + File.separator;
        File mixDir = new File(dirPath);
        if (!mixDir.exists()) {
            mixDir.mkdirs();
        }
        // The array order sets the order of entries in the zip. A null slot is never zipped
        // because each assignment returns early on null.
        File[] mixFiles = new File[4];
        if ((mixFiles[0] = createAvgCostSheet(dirPath)) == null) return false;
        if ((mixFiles[1] = createMixSheet(dirPath)) == null) return false;
        if ((mixFiles[2] = createMixEffectSheet(dirPath)) == null) return false;
        if ((mixFiles[3] = createRawSheet(dirPath)) == null) return false;

        // The archive sits beside the mix-gateway folder, not inside it, and any earlier archive
        // is deleted first.
        File zip = new File(getTargetDir() + "mix-gateway.zip");
        if (zip.exists()) {
            zip.delete();
        }
        FileOutputStream fos = new FileOutputStream(zip);
        ZipOutputStream zos = new ZipOutputStream(new BufferedOutputStream(fos));
        // One 10 KiB buffer is reused for every file, and the same size is given to each
        // BufferedInputStream.
        byte[] buffer = new byte[1024 * 10];
        FileInputStream fis = null;
        BufferedInputStream bis = null;
        try {
            for (File file : mixFiles) {
                // Each entry is named after the bare file name, so the archive is flat and holds
                // the four CSV names.
                zos.putNextEntry(new ZipEntry(file.getName()));
                fis = new FileInputStream(file);
                bis = new BufferedInputStream(fis, buffer.length);
                int size;
                while ((size = bis.read(buffer, 0, buffer.length)) != -1) {
                    zos.write(buffer, 0, size);
                }
                bis.close();
            }
        } catch (IOException e) {
            e.printStackTrace();
            return false;
        } finally {
            try {
                // Closing the zip stream in finally also writes the archive's central directory.
                // Without that step the archive would not be readable even when every entry was
                // copied.
                zos.closeEntry();
                zos.close();
            } catch (IOException e) {
                e.printStackTrace();
            }
            try {
                fos.close();
            } catch (IOException e) {
                e.printStackTrace();
            }
            if (bis != null) {
                try {
                    bis.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
            if (fis != null) {
                try {
                    fis.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }
        return true;
    }

    /**
     * Lazily resolves the app's external cache dir through AppFactory and creates it if needed.
     * Android returns null from getExternalCacheDir when external storage is unavailable, and the
     * chained call then throws.
     */
    public static String getTargetDir() {
        if (TARGET_DIR == null) {
            TARGET_DIR = AppFactory.instance().getIApfApplication().getApplicationContext().getExternalCacheDir()
                    .getAbsolutePath() + File.separator;
            File dir = new File(TARGET_DIR);
            if (!dir.exists()) {
                dir.mkdirs();
            }
        }
        return TARGET_DIR;
    }

    /**
     * Per-URL latency sheet, where cost is request_end minus request_begin. Each builder deletes
     * any old file and recreates it. If createNewFile still reports the file as present, the
     * existing file is returned without being written.
     */
    private static File createAvgCostSheet(String dirPath) {
        File file = new File(dirPath + "请求统计" + ".csv");
        if (file.exists()) {
            file.delete();
        }
        BufferedWriter writer = null;
        try {
            if (!file.createNewFile()) {
                return file;
            }
            writer = new BufferedWriter(new OutputStreamWriter(new FileOutputStream(file), "GBK"));
            StringBuilder builder = new StringBuilder();
            builder.append("请求地址").append(SEP)
                    .append("最大请求时间").append(SEP)
                    .append("最小请求时间").append(SEP)
                    .append("平均请求时间").append(SEP)
                    .append("请求次数").append(SEP)
                    .append("\r\n");
            // The inner select derives wait, cost and mix per record, but only cost feeds the
            // aggregates grouped by url.
            String sql = "select url, avg(cost) as avg_cost, max(cost) as max_cost, min(cost) as min_cost, count(*) as total from " +
                    "(select _id, url, (mix_request_begin - request_begin) as wait, (request_end - request_begin) as cost, " +
                    "(mix_request_end - mix_request_begin) as mix from record) group by url";
            Cursor cursor = FlowManager.getWritableDatabaseForTable(Record.class).rawQuery(sql, null);
            while(cursor.moveToNext()) {
                long maxCost = cursor.getLong(cursor.getColumnIndex("max_cost"));
                long minCost = cursor.getLong(cursor.getColumnIndex("min_cost"));
                // avg() yields a real, and getLong drops its fraction; the trimmed average is
                // computed from the unrounded average instead.
                long avgCost = cursor.getLong(cursor.getColumnIndex("avg_cost"));
                long count = cursor.getLong(cursor.getColumnIndex("total"));

                // The URL is quoted so commas inside it do not split the column. An empty URL
                // becomes the text null.
                builder.append(replaceAllComma(cursor.getString(cursor.getColumnIndex("url")))).append(SEP)
                        .append(maxCost).append(SEP)
                        .append(minCost).append(SEP)
                        .append(count < 3 ? avgCost : (Math.round(cursor.getDouble(cursor.getColumnIndex("avg_cost")) * count) - maxCost - minCost) / (count - 2)).append(SEP)
                        .append(count).append(SEP)
                        .append("\r\n");
            }
            // The whole CSV is built in memory and written with a single write call after the
            // cursor is closed.
            cursor.close();
            writer.write(builder.toString());
            writer.flush();
            return file;
        } catch (IOException e) {
            e.printStackTrace();
        } finally {
            if (writer != null) {
                try {
                    writer.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }
        return null;
    }

    /**
     * One row per mix_group_id. The time column is the earliest aggregated begin in the group, and
     * the cost spans from that to the latest aggregated end. SQLite groups all records with a null
     * id into a single row.
     */
    private static File createMixSheet(String dirPath) {
        File file = new File(dirPath + "聚合统计" + ".csv");
        if (file.exists()) {
            file.delete();
        }
        BufferedWriter writer = null;
        try {
            if (!file.createNewFile()) {
                return file;
            }
            writer = new BufferedWriter(new OutputStreamWriter(new FileOutputStream(file), "GBK"));
            StringBuilder builder = new StringBuilder();
            builder.append("聚合请求ID").append(SEP)
                    .append("请求时间").append(SEP)
                    .append("请求耗时").append(SEP)
                    .append("聚合请求个数").append(SEP)
                    .append("\r\n");
            String sql = "select mix_group_id, min(mix_request_begin) as time, " +
                    "(max(mix_request_end) - min(mix_request_begin)) as cost, count(*) as total " +
                    "from record group by mix_group_id";
            Cursor cursor = FlowManager.getWritableDatabaseForTable(Record.class).rawQuery(sql, null);
            while(cursor.moveToNext()) {
                builder.append(cursor.getString(cursor.getColumnIndex("mix_group_id"))).append(SEP)
                        .append(cursor.getLong(cursor.getColumnIndex("time"))).append(SEP)
                        .append(cursor.getLong(cursor.getColumnIndex("cost"))).append(SEP)
                        .append(cursor.getLong(cursor.getColumnIndex("total"))).append(SEP)
                        .append("\r\n");
            }
            cursor.close();
            writer.write(builder.toString());
            writer.flush();
            return file;
        } catch (IOException e) {
            e.printStackTrace();
        } finally {
            if (writer != null) {
                try {
                    writer.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }
        return null;
    }

    /**
     * Produces a single summary row covering only records that have a mix_group_id, filled from
     * three separate single-row queries. The counters start at 0, so a query that returns no row
     * leaves its columns at zero.
     */
    private static File createMixEffectSheet(String dirPath) {
        File file = new File(dirPath + "聚合效果" + ".csv");
        if (file.exists()) {
            file.delete();
        }
        BufferedWriter writer = null;
        try {
            if (!file.createNewFile()) {
                return file;
            }
            writer = new BufferedWriter(new OutputStreamWriter(new FileOutputStream(file), "GBK"));
            StringBuilder builder = new StringBuilder();
            builder.append("发起请求个数").append(SEP)
                    .append("聚合请求个数").append(SEP)
                    .append("最大聚合个数").append(SEP)
                    .append("平均聚合个数").append(SEP)
                    .append("最小等待时间").append(SEP)
                    .append("平均等待时间").append(SEP)
                    .append("\r\n");
            long request = 0, mix = 0, minWait = 0, maxMix = 0, avgWait = 0;
            float avgMix = 0;
            // The total column counts aggregated requests and mix_total counts distinct groups.
            // Their ratio is the same figure the next query reports as avg_mix.
            String sql = "select count(*) as total, count(distinct(mix_group_id)) as mix_total from record " +
                    "where mix_group_id is not null";
            Cursor cursor = FlowManager.getWritableDatabaseForTable(Record.class).rawQuery(sql, null);
            if (cursor.moveToNext()) {
                request = cursor.getLong(cursor.getColumnIndex("total"));
                mix = cursor.getLong(cursor.getColumnIndex("mix_total"));
            }
            cursor.close();
            sql = "select avg(total) as avg_mix, max(total) as max_mix from " +
                    "(select count(*) as total from record where mix_group_id is not null group by mix_group_id)";
            cursor = FlowManager.getWritableDatabaseForTable(Record.class).rawQuery(sql, null);
            if (cursor.moveToNext()) {
                // Rounds the average group size to one decimal place. Locale.US makes the decimal
                // mark a dot so Float.valueOf can parse it, for example 2.666 becomes "2.7" and
                // then 2.7f.
                avgMix = Float.valueOf(new DecimalFormat("#.0", new DecimalFormatSymbols(Locale.US)).format(cursor.getFloat(cursor.getColumnIndex("avg_mix"))));
                maxMix = cursor.getLong(cursor.getColumnIndex("max_mix"));
            }
            cursor.close();
            // Wait is the delay from the original request starting to its aggregated request
            // starting. Rows with a negative wait are left out of both the minimum and the
            // average.
            sql = "select avg(wait) as avg_wait, min(wait) as min_wait from " +
                    "(select (mix_request_begin - request_begin) as wait from record " +
                    "where wait >= 0 and mix_group_id is not null)";
            cursor = FlowManager.getWritableDatabaseForTable(Record.class).rawQuery(sql, null);
            if (cursor.moveToNext()) {
                // avg() returns a real, and getLong keeps only its integer part.
                avgWait = cursor.getLong(cursor.getColumnIndex("avg_wait"));
                minWait = cursor.getLong(cursor.getColumnIndex("min_wait"));
            }
            cursor.close();

            builder.append(request).append(SEP)
                    .append(mix).append(SEP)
                    .append(maxMix).append(SEP)
                    .append(avgMix).append(SEP)
                    .append(minWait).append(SEP)
                    .append(avgWait).append(SEP)
                    .append("\r\n");
            writer.write(builder.toString());
            writer.flush();
            return file;
        } catch (IOException e) {
            e.printStackTrace();
        } finally {
            if (writer != null) {
                try {
                    writer.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }
        return null;
    }

    /**
     * Dumps every Record loaded through DBFlow, one row per record in the column order of the
     * header. Free-text fields are quoted, while the id and timestamps are written as is.
     */
    private static File createRawSheet(String dirPath) {
        File file = new File(dirPath + "元数据" + ".csv");
        if (file.exists()) {
            file.delete();
        }
        BufferedWriter writer = null;
        try {
            if (!file.createNewFile()) {
                return file;
            }
            writer = new BufferedWriter(new OutputStreamWriter(new FileOutputStream(file), "GBK"));
            StringBuilder builder = new StringBuilder();
            builder.append("ID").append(SEP)
                    .append("聚合ID").append(SEP)
                    .append("请求地址").append(SEP)
                    .append("请求发起时间戳").append(SEP)
                    .append("聚合请求发起时间戳").append(SEP)
                    .append("聚合请求结束时间戳").append(SEP)
                    .append("请求结束时间戳").append(SEP)
                    .append("请求内容").append(SEP)
                    .append("返回内容").append(SEP)
                    .append("\r\n");
            // All records are held in memory along with the whole CSV text before anything is
            // written.
            List<Record> records = new Select().from(Record.class).queryList();
            for (Record record : records) {
                builder.append(record.getId()).append(SEP)
                        .append(record.getMixGroupId()).append(SEP)
                        .append(replaceAllComma(record.getUrl())).append(SEP)
                        .append(record.getRequestBegin()).append(SEP)
                        .append(record.getMixRequestBegin()).append(SEP)
                        .append(record.getMixRequestEnd()).append(SEP)
                        .append(record.getRequestEnd()).append(SEP)
                        .append(replaceAllComma(record.getRequestContent())).append(SEP)
                        .append(replaceAllComma(record.getResponseContent())).append(SEP)
                        .append("\r\n");
            }
            writer.write(builder.toString());
            writer.flush();
            return file;
        } catch (IOException e) {
            e.printStackTrace();
        } finally {
            if (writer != null) {
                try {
                    writer.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }
        return null;
    }

    /**
     * Quotes a field for CSV by wrapping it in double quotes and doubling any inner quotes, so a"b
     * becomes "a""b". A null or empty input returns null, which the builders print as null.
     */
    private static String replaceAllComma(String str) {
        return TextUtils.isEmpty(str) ? null :  "\"" + str.replaceAll("\"", "\"\"") + "\"";
    }

}
