/*
 * Exercises the BDDs file helpers by writing files and reading them back, listing a folder, and
 * reading a file that does not exist. The Reader variants end every line with "\n", so "um\ndois"
 * reads back as "um\ndois\n".
 */
package com.galtedor.radomkey.services;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.io.File;
import java.util.Arrays;

@RunWith(RobolectricTestRunner.class)
public class BDDsTest {

    @Test
    public void escreveLeEListaArquivos() {
        BDDs bdds = new BDDs();
        bdds.Writer("notas", "notas/a.txt", "um\ndois");
        assertEquals("um\ndois\n", bdds.Reader("notas/a.txt"));
        bdds.WriterFile("notas/b.txt", "tres");
        assertEquals("tres\n", bdds.Reader("notas/b.txt"));

        // Writer_semMEmoria and ReaderN take full paths, built here from MEMORIA_INTERNA. Writer
        // and Reader take relative ones, as the listing of a.txt and b.txt under
        // MEMORIA_INTERNA/notas shows.
        String pasta = BDDs.MEMORIA_INTERNA + "/notas";
        bdds.Writer_semMEmoria(pasta + "/sub", pasta + "/sub/c.txt", "quatro");
        assertEquals("quatro\n", bdds.ReaderN(pasta + "/sub/c.txt"));
        // The names are sorted because the listing order is not fixed. The subfolder appears among
        // the files.
        String[] nomes = Arrays.stream(bdds.ListarFileDirectory(pasta)).map(File::getName).sorted().toArray(String[]::new);
        assertArrayEquals(new String[]{"a.txt", "b.txt", "sub"}, nomes);
        // A missing file reads as an empty string, not an error.
        assertEquals("", bdds.Reader("notas/nenhum.txt"));
    }
}
