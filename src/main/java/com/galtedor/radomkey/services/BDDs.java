/*
 * Reads and writes plain text files in two places: the app's private files directory, used by the
 * password screens through Reader(Context, String) and Writer(String, String, Context), and a
 * RadomKey folder under external storage used by the other methods. Most methods catch their own
 * I/O errors and print or ignore them, so a failed read comes back as an empty string.
 */
package com.galtedor.radomkey.services;

import android.content.Context;
import android.os.Environment;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.FileReader;
import java.io.FileWriter;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.OutputStreamWriter;
import java.nio.charset.StandardCharsets;

public class BDDs {
    /**
     * Computed once, when the class loads, from the external storage root plus "/RadomKey".
     */
    public static String MEMORIA_INTERNA = Environment.getExternalStorageDirectory().toString() + "/RadomKey";
    String LOG = "EstruturaDeArquivos";

    /*####################METODO PARA SALVAR ARQUIVOS########################################
                                                                                           #######
############################################################################################*/


    //PADRÃO LEITURA DE ARQUIVOS INTERNOS NO ORIGIN
    public String Reader(Context context, String contexto) {
        String LeitorInicial = "";
        try {
            // The name is appended straight to the files-directory path with no separator; Writer
            // builds the path the same way, so the two must keep matching. Only the first line is
            // read, which is why the lists are stored on one line joined by <barraN>.
            BufferedReader br = new BufferedReader(new FileReader(context.getFilesDir().getPath() + contexto));
            LeitorInicial = "" + br.readLine();
            br.close();
        } catch (IOException ignored) {
        }

        // A missing file ends in the ignored IOException and returns "".
        return LeitorInicial;

    }

    //Padrão Escrita de Arquivos Internos para o contexto Origin

    public void Writer(String conteudo, String contexto, Context context) {
        System.out.println("BDDS.java [100]- [" + context.getClass() + "]  " + contexto);

        File file = new File(context.getFilesDir().getPath() + contexto);
        // The file is deleted first, so even though the writer opens in append mode the file ends
        // up holding only conteudo.
        file.delete();

        try {
            //para escrever
            FileWriter escritor = new FileWriter(file, true);
            //para caso queira escrever desde o inicio append vem como true
            escritor.append(conteudo);
            escritor.flush();
            escritor.close();
        } catch (IOException ex) {
            System.out.println(ex);
        }
    }


    //Padrão substituto para os de cima aqui!
    public void Writer(String diretorio, String arquivo, String conteudo) {

        // The file is written at MEMORIA_INTERNA/arquivo, while only MEMORIA_INTERNA/diretorio is
        // created below, so the write succeeds only if arquivo's parent folder already exists.
        String diretorioID = BDDs.MEMORIA_INTERNA + "/" + arquivo;
        String idPastaDiretorio = BDDs.MEMORIA_INTERNA + "/" + diretorio;

        File direcotrioFiles = new File(idPastaDiretorio);

        if (!direcotrioFiles.exists()) {
            direcotrioFiles.mkdirs();

        }
        OutputStreamWriter escrever = null;
        try {
            // FileOutputStream without an append flag truncates, so existing content is replaced.
            escrever = new OutputStreamWriter(new FileOutputStream(diretorioID), StandardCharsets.UTF_8);
            escrever.write(conteudo);
            escrever.close();
        } catch (Exception e) {
            System.out.println("Erro de Gravação: " + e);
        }
    }

    //Padrão que utiliza apenas a memoria!!
    public void Writer_semMEmoria(String diretorio, String arquivo, String conteudo) {

        // Here both diretorio and arquivo are used as complete paths, with no RadomKey prefix.
        File direcotrioFiles = new File(diretorio);

        if (!direcotrioFiles.exists()) {
            direcotrioFiles.mkdirs();

        }
        OutputStreamWriter escrever = null;
        try {
            escrever = new OutputStreamWriter(new FileOutputStream(arquivo), StandardCharsets.UTF_8);
            escrever.write(conteudo);
            escrever.close();
        } catch (Exception e) {
            System.out.println("Erro de Gravação: " + e);
        }
    }

    //PADRÃO FILE
    public void WriterFile(String diretorio, String arquivo) {
        // diretorio is the file name under RadomKey and arquivo is the text written into it.
        String filename = MEMORIA_INTERNA + "/" + diretorio;
        OutputStreamWriter escrever = null;
        try {
            escrever = new OutputStreamWriter(new FileOutputStream(filename), StandardCharsets.UTF_8);
            escrever.write(arquivo);
            escrever.close();
        } catch (Exception e) {
            System.out.println("Erro de Gravação: " + e);
        }

    }

    public String Reader(String contexto) {
        String filename = MEMORIA_INTERNA + "/" + contexto;
        String LeitorInicial = "";

        try {
            // Reads the whole file, adding "\n" after every line, so a two-line file "a" and "b"
            // returns "a\nb\n" and an empty file returns "".
            BufferedReader fileIn = new BufferedReader(new InputStreamReader(new FileInputStream(filename), StandardCharsets.UTF_8));
            String line = null;

            do {

                if ((line = fileIn.readLine()) == null) {
                    break;
                }

                LeitorInicial = LeitorInicial + line + "\n";

            } while (true);
            fileIn.close();
        } catch (Exception e) {
            // A missing or unreadable file prints the error and returns what was read so far,
            // which is "" when opening fails.
            System.out.println("ERRRO DE LEITURA: " + filename + "   \n" + e);
        }

        return LeitorInicial;

    }

    /**
     * Same line-by-line read as Reader(String), but filename is a complete path with no RadomKey
     * prefix.
     */
    public String ReaderN(String filename) {
        String LeitorInicial = "";
        try {
            BufferedReader fileIn = new BufferedReader(new InputStreamReader(new FileInputStream(filename), StandardCharsets.UTF_8));
            String line = null;

            do {

                if ((line = fileIn.readLine()) == null) {
                    break;
                }

                LeitorInicial = LeitorInicial + line + "\n";

            } while (true);
            fileIn.close();
        } catch (Exception e) {
            System.out.println("ERRRO DE LEITURA: " + filename + "   \n" + e);
        }

        return LeitorInicial;

    }

    public File[] ListarFileDirectory(String contexto) {
        File f = new File(contexto);
        // File.listFiles returns null when the path is not a directory or cannot be read, so
        // callers must check for null.
        return f.listFiles();

    }

}
