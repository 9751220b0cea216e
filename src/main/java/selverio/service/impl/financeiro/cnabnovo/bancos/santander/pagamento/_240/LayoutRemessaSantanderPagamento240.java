/*
 * Writes a Santander payment remittance as fixed-width CNAB 240 text: a file header, one batch
 * header, two detail lines per bordero item, a batch trailer and a file trailer. Each record goes
 * on its own line. Every writer method reopens the same file in append mode, so lines land in the
 * order the caller invokes the methods. A caller must run createFile and resetCounter before any
 * builder, because the builders use the file field and unbox the numeroSequencial counter. The
 * detail methods advance that counter, and both trailers derive their record counts from its final
 * value.
 */
package selverio.service.impl.financeiro.cnabnovo.bancos.santander.pagamento._240;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileWriter;
import java.io.IOException;
import java.io.PrintWriter;

import selverio.exceptions.ExceptionValidation;
import selverio.model.vo.BorderoPagamento;
import selverio.model.vo.ConfiguracaoCnab;
import selverio.model.vo.Endereco;
import selverio.model.vo.ItemBorderoPagamento;
import selverio.model.vo.RemessaCnabCobranca;
import selverio.model.vo.Titulo;
import selverio.service.impl.financeiro.cnabnovo.bancos.santander.recebimento.UtilitySantander;
import selverio.service.impl.financeiro.cnabnovo.interfaces.RemessaPagamentoCnabInterface;
import selverio.service.impl.financeiro.utility.UtilityArquivoCnab;
import selverio.tools.StringUtil;
import selverio.utilities.impl.financeiro.UtilityValidationCnab;

/**
 * Instance state ties the calls together. arquivo is chosen once by createFile and reused by every
 * writer, and numeroSequencial carries the running record number from the detail lines into the
 * trailers. Two remittances built on one instance at once would therefore share both.
 */
public class LayoutRemessaSantanderPagamento240 implements RemessaPagamentoCnabInterface {

    /**
     * Target file. It stays null until createFile runs, and every writer passes it to new
     * FileWriter(arquivo, true), which throws NullPointerException when it is null.
     */
    private File arquivo;
    /**
     * Each instance keeps its own counter, so remittances generated at the same time do not
     * interleave their sequence numbers or trailer counts.
     */
    private Integer numeroSequencial;
    private Double valorTotal;

    /**
     * Throws UnsupportedOperationException for any argument, so a caller that invokes it as a
     * pre-check stops with that runtime exception rather than getting a validation result.
     */
    @Override
    public void dataValidationBeforeGetStarted(RemessaCnabCobranca remessaPagamento) throws ExceptionValidation {
        throw new UnsupportedOperationException("Not supported yet.");
    }

    @Override
    public void createFile(File file, String extension, Long numSequencialRemessa) throws IOException {
        // The name comes from UtilitySantander.getFileName() plus the .REM suffix, placed inside
        // the given folder.
        arquivo = new File(file, UtilitySantander.getFileName() + ".REM");
        // An existing file is refused because every writer appends; reusing an old file would put
        // the new header after its previous lines.
        if (!arquivo.exists()) {
            arquivo.createNewFile();
        } else {
            throw new IOException("Já existe um arquivo com o mesmo nome na pasta selecionada!");
        }
    }

    @Override
    public void resetCounter() {
        // Detail numbering starts at 1. With N items, the two segments per item leave the counter
        // at 2N+1, which both trailers build on.
        numeroSequencial = 1;
    }

    @Override
    public void resetValorTotal() {
        valorTotal = 0.00;
    }

    @Override
    public void buildHeaderFile(RemessaCnabCobranca remessaPagamento) throws IOException {
        FileWriter fileWriter = new FileWriter(arquivo, true);
        PrintWriter printWriter = new PrintWriter(fileWriter);

        printWriter.append("033");
        printWriter.append(UtilityArquivoCnab.completarComZeroEsquerda("", 4));
        printWriter.append("0");
        printWriter.append(UtilityArquivoCnab.completarComBrancoDireita("", 9));
        printWriter.append(UtilityArquivoCnab.getTipoInscricaoUmDigito(remessaPagamento.getEmpresa().getPessoa()));
        // The CNPJ is cleaned with StringUtil.refina here and in the batch header, so both records
        // carry the same digits when the stored CNPJ contains separators.
        printWriter.append(UtilityArquivoCnab.completarComZeroEsquerda(StringUtil.refina(remessaPagamento.getEmpresa().getPessoa().getComplemento().getCnpj()), 14));
        printWriter.append(UtilityArquivoCnab.completarComBrancoDireita(remessaPagamento.getBorderoPagamento().getCarteiraCobranca().getContaValor().getNumeroConvenioPagamento(), 20));
        printWriter.append(UtilityArquivoCnab.completarComZeroEsquerda(remessaPagamento.getBorderoPagamento().getCarteiraCobranca().getContaValor().getAgenciaValor().getNrAgencia(), 5));
        printWriter.append(remessaPagamento.getBorderoPagamento().getCarteiraCobranca().getContaValor().getAgenciaValor().getDvAgencia());
        printWriter.append(UtilityArquivoCnab.completarComZeroEsquerda(remessaPagamento.getBorderoPagamento().getCarteiraCobranca().getContaValor().getNrConta(), 12));
        printWriter.append(remessaPagamento.getBorderoPagamento().getCarteiraCobranca().getContaValor().getDvConta());
        printWriter.append(UtilityArquivoCnab.completarComBrancoDireita("", 1));
        // Names over 30 characters are cut to their first 30, and shorter ones are padded with
        // blanks to 30, so the field stays 30 wide. For example, a 35-character name loses its
        // last 5 characters.
        if (remessaPagamento.getEmpresa().getPessoa().getNome().length() > 30) {
            printWriter.append(remessaPagamento.getEmpresa().getPessoa().getNome().substring(0, 30).toUpperCase());
        } else {
            printWriter.append(UtilityArquivoCnab.completarComBrancoDireita(remessaPagamento.getEmpresa().getPessoa().getNome(), 30).toUpperCase());
        }
        printWriter.append(UtilityArquivoCnab.completarComBrancoDireita("BANCO SANTANDER", 30));
        printWriter.append(UtilityArquivoCnab.completarComBrancoDireita("", 10));
        printWriter.append("1");
        printWriter.append(UtilityArquivoCnab.formatarDatas8Digitos(remessaPagamento.getDataCadastro()));
        printWriter.append(UtilityArquivoCnab.getHoraGeracao(remessaPagamento.getHoraGeracao()));
        // The file sequence comes from the remittance and is zero-padded to 6, so 42 becomes
        // 000042.
        printWriter.append(UtilityArquivoCnab.completarComZeroEsquerda(remessaPagamento.getNumeroSequenciaArquivo().toString(), 6));
        printWriter.append("080");
        printWriter.append("01600");
        printWriter.append(UtilityArquivoCnab.completarComBrancoDireita("", 20));
        printWriter.append(UtilityArquivoCnab.completarComBrancoDireita(remessaPagamento.getIdentificador().toString(), 20));
        printWriter.append(UtilityArquivoCnab.completarComBrancoDireita("", 29));
        // println ends the record with the platform line separator. close releases the handle so
        // the next builder can reopen the file for appending.
        printWriter.println();
        printWriter.flush();
        printWriter.close();
    }

    @Override
    public void buildHeaderPackage(RemessaCnabCobranca remessaPagamento) throws IOException {
        FileWriter fileWriter = new FileWriter(arquivo, true);
        PrintWriter printWriter = new PrintWriter(fileWriter);

        printWriter.append("033");
        printWriter.append(UtilityArquivoCnab.completarComZeroEsquerda("1", 4));
        printWriter.append("1");
        printWriter.append("40");
        printWriter.append(UtilityArquivoCnab.completarComBrancoDireita("", 1));
        printWriter.append(UtilityArquivoCnab.getTipoInscricaoUmDigito(remessaPagamento.getEmpresa().getPessoa()));
        printWriter.append(UtilityArquivoCnab.completarComZeroEsquerda(StringUtil.refina(remessaPagamento.getEmpresa().getPessoa().getComplemento().getCnpj()), 14));
        printWriter.append(UtilityArquivoCnab.completarComBrancoDireita(remessaPagamento.getBorderoPagamento().getCarteiraCobranca().getContaValor().getNumeroConvenioPagamento(), 20));
        printWriter.append(UtilityArquivoCnab.completarComZeroEsquerda(remessaPagamento.getBorderoPagamento().getCarteiraCobranca().getContaValor().getAgenciaValor().getNrAgencia(), 5));
        printWriter.append(remessaPagamento.getBorderoPagamento().getCarteiraCobranca().getContaValor().getAgenciaValor().getDvAgencia());
        printWriter.append(UtilityArquivoCnab.completarComZeroEsquerda(remessaPagamento.getBorderoPagamento().getCarteiraCobranca().getContaValor().getNrConta(), 12));
        printWriter.append(remessaPagamento.getBorderoPagamento().getCarteiraCobranca().getContaValor().getDvConta());
        printWriter.append(UtilityArquivoCnab.completarComBrancoDireita("", 1));
        if (remessaPagamento.getEmpresa().getPessoa().getNome().length() > 30) {
            printWriter.append(remessaPagamento.getEmpresa().getPessoa().getNome().substring(0, 30).toUpperCase());
        } else {
            printWriter.append(UtilityArquivoCnab.completarComBrancoDireita(remessaPagamento.getEmpresa().getPessoa().getNome(), 30).toUpperCase());
        }

        Endereco enderecoEmpresa;

        // The billing address is used when present; otherwise the main address supplies every
        // address field below.
        if (remessaPagamento.getEmpresa().getPessoa().getEnderecoCobranca() != null) {
            enderecoEmpresa = remessaPagamento.getEmpresa().getPessoa().getEnderecoCobranca();
        } else {
            enderecoEmpresa = remessaPagamento.getEmpresa().getPessoa().getEndereco();
        }

        // A non-empty message from isValidAddress aborts the header with an IOException carrying
        // that message, before any address field is appended.
        String erro = UtilityValidationCnab.isValidAddress(enderecoEmpresa, remessaPagamento.getEmpresa().getPessoa());
        if (erro != null && !erro.isEmpty()) {
            throw new IOException(erro);
        }

        String endereco = StringUtil.substituiCaractereEspecial(enderecoEmpresa.getLogradouro().toUpperCase());
        if (endereco.length() > 40) {
            printWriter.append(endereco.substring(0, 40).toUpperCase());
        } else {
            printWriter.append(UtilityArquivoCnab.completarComBrancoDireita(endereco, 40).toUpperCase());
        }

        // The street number is zero-padded to 5 as given, so 12 becomes 00012.
        printWriter.append(UtilityArquivoCnab.completarComZeroEsquerda(enderecoEmpresa.getNumero(), 5));

        // A null complement becomes an empty string, which is then padded to 15 blanks.
        String complemento = StringUtil.substituiCaractereEspecial(enderecoEmpresa.getComplemento() != null ? enderecoEmpresa.getComplemento().toUpperCase() : "");
        if (complemento.length() > 15) {
            printWriter.append(complemento.substring(0, 15).toUpperCase());
        } else {
            printWriter.append(UtilityArquivoCnab.completarComBrancoDireita(complemento, 15).toUpperCase());
        }

        // The city is cut or padded to 20 characters here, while the detail segment uses 15.
        String cidade = StringUtil.substituiCaractereEspecial(enderecoEmpresa.getCidade().getDescricao());
        if (cidade.length() > 20) {
            printWriter.append(cidade.toUpperCase().substring(0, 20));
        } else {
            printWriter.append(UtilityArquivoCnab.completarComBrancoDireita(cidade.toUpperCase(), 20));
        }

        // getDadosCep is called with 1 and then with 2 to fill the two postal-code fields from the
        // same CEP, and the company name is passed along with it each time.
        printWriter.append(UtilityArquivoCnab.getDadosCep(enderecoEmpresa.getCep(), 1, remessaPagamento.getEmpresa().getPessoa().getNome()));
        printWriter.append(UtilityArquivoCnab.getDadosCep(enderecoEmpresa.getCep(), 2, remessaPagamento.getEmpresa().getPessoa().getNome()));
        printWriter.append(UtilityArquivoCnab.completarComBrancoDireita(enderecoEmpresa.getCidade().getUf().getSigla(), 2));
        printWriter.append(UtilityArquivoCnab.completarComBrancoDireita("", 8));
        printWriter.append(UtilityArquivoCnab.completarComBrancoDireita("", 10));
        printWriter.append(UtilityArquivoCnab.completarComBrancoDireita("", 36)); // Brancos até a posição 240
        printWriter.println();
        printWriter.flush();
        printWriter.close();
    }
    
     @Override
    public void buildHeaderPackage(RemessaCnabCobranca remessaPagamento, ItemBorderoPagamento item) throws IOException {
        throw new UnsupportedOperationException("Not supported yet.");
    }

    @Override
    public void buildDetail(BorderoPagamento borderoPagto, ConfiguracaoCnab configuracao) throws IOException {
        for (ItemBorderoPagamento item : borderoPagto.getItemBordero()) {

            buildDetailSegmentoA(item.getItemLiberacao().getTitulo());
            buildDetailSegmentoB(item.getItemLiberacao().getTitulo());
        }
    }

    /**
     * Writes the payee detail line for one title: its identification, name, address, district,
     * postal code, city and state, followed by zero and blank filler.
     */
    private void buildDetailSegmentoA(Titulo titulo) throws IOException {
        FileWriter fileWriter = new FileWriter(arquivo, true);
        PrintWriter printWriter = new PrintWriter(fileWriter);
        // The movement code is read from the title's own ConfiguracaoCnab under the key
        // COD_MOVIMENTO_REMESSA.
        ConfiguracaoCnab configuracao = titulo.getConfiguracaoCnab();
        printWriter.append("033"); //Codigo do banco
        printWriter.append(UtilityArquivoCnab.completarComZeroEsquerda("1", 4));
        printWriter.append("3");
        printWriter.append(UtilityArquivoCnab.completarComZeroEsquerda(numeroSequencial.toString(), 5)); //Numero sequencial
        printWriter.append("Q");
        printWriter.append(UtilityArquivoCnab.completarComBrancoDireita("", 1)); //Tipo de movimento
        printWriter.append(UtilityArquivoCnab.getValueByKey("COD_MOVIMENTO_REMESSA", configuracao));           //Codigo de movimento  
        String cnpj = titulo.getPessoa().getComplemento().getCnpj();
        // A title whose person has a null or empty CNPJ is rejected with an IOException that names
        // the person's identifier and name.
        if (cnpj != null && cnpj.length() > 0) {
            printWriter.append(UtilityArquivoCnab.getTipoInscricaoUmDigito(titulo.getPessoa()));
            // Unlike the headers, which use 14 digits, the inscription here is padded to 15
            // digits.
            printWriter.append(UtilityArquivoCnab.completarComZeroEsquerda(StringUtil.refina(titulo.getPessoa().getComplemento().getCnpj()), 15));
            // Special characters are replaced before the 40-character cut, so the limit applies to
            // the replaced text.
            String nomeSacado = StringUtil.substituiCaractereEspecial(titulo.getPessoa().getNome());
            if (nomeSacado.length() > 40) {
                printWriter.append(nomeSacado.substring(0, 40).toUpperCase());
            } else {
                printWriter.append(UtilityArquivoCnab.completarComBrancoDireita(nomeSacado, 40).toUpperCase());
            }
            Endereco enderecoCliente;

            // As in the batch header, the billing address is used when present and the main
            // address otherwise, and it is validated before any part of it is written.
            if (titulo.getPessoa().getEnderecoCobranca() != null) {
                enderecoCliente = titulo.getPessoa().getEnderecoCobranca();
            } else {
                enderecoCliente = titulo.getPessoa().getEndereco();
            }

            String erro = UtilityValidationCnab.isValidAddress(enderecoCliente, titulo.getPessoa());
            if (erro != null && !erro.isEmpty()) {
                throw new IOException(erro);
            }

            // Street, number and complement are joined with single spaces before truncation. For
            // example, RUA A with number 10 and no complement gives RUA A 10 followed by a
            // trailing space, which is then padded to 40.
            String endereco = StringUtil.substituiCaractereEspecial(enderecoCliente.getLogradouro().toUpperCase() + " " + enderecoCliente.getNumero() + " " + (enderecoCliente.getComplemento() != null ? enderecoCliente.getComplemento().toUpperCase() : ""));
            if (endereco.length() > 40) {
                printWriter.append(endereco.substring(0, 40).toUpperCase());
            } else {
                printWriter.append(UtilityArquivoCnab.completarComBrancoDireita(endereco, 40).toUpperCase());
            }

            // The district is cut or padded to 15 characters after special characters are
            // replaced.
            String bairro = StringUtil.substituiCaractereEspecial(enderecoCliente.getBairro());
            if (bairro.length() > 15) {
                printWriter.append(bairro.substring(0, 15).toUpperCase());
            } else {
                printWriter.append(UtilityArquivoCnab.completarComBrancoDireita(bairro, 15).toUpperCase());
            }
            printWriter.append(UtilityArquivoCnab.getDadosCep(enderecoCliente.getCep(), 1, titulo.getPessoa().getNome()));
            printWriter.append(UtilityArquivoCnab.getDadosCep(enderecoCliente.getCep(), 2, titulo.getPessoa().getNome()));
            String cidade = StringUtil.substituiCaractereEspecial(enderecoCliente.getCidade().getDescricao());
            if (cidade.length() > 15) {
                printWriter.append(cidade.toUpperCase().substring(0, 15));
            } else {
                printWriter.append(UtilityArquivoCnab.completarComBrancoDireita(cidade.toUpperCase(), 15));
            }
            printWriter.append(UtilityArquivoCnab.completarComBrancoDireita(enderecoCliente.getCidade().getUf().getSigla(), 2));
            printWriter.append(UtilityArquivoCnab.completarComZeroEsquerda("", 1));
             printWriter.append(UtilityArquivoCnab.completarComZeroEsquerda("",  15));
            printWriter.append(UtilityArquivoCnab.completarComBrancoDireita("", 40));
            printWriter.append(UtilityArquivoCnab.completarComZeroEsquerda("",  3));
            printWriter.append(UtilityArquivoCnab.completarComBrancoDireita("", 20));
            printWriter.append(UtilityArquivoCnab.completarComBrancoDireita("", 8));
            // The counter advances only after the whole line is built, so a title rejected earlier
            // in this method does not consume a sequence number.
            numeroSequencial++;
            printWriter.println();
            printWriter.flush();
            printWriter.close();
        } else {
            throw new IOException("Pessoa " + titulo.getPessoa().getIdentificador().toString() + " - " + titulo.getPessoa().getNome() + " não existe CPF/CNPJ!");
        }
    }

    /**
     * Writes the second detail line for the same title. It is mostly zero and blank filler, with
     * an optional invoice reference.
     */
    private void buildDetailSegmentoB(Titulo titulo) throws IOException {
        FileWriter fileWriter = new FileWriter(arquivo, true);
        PrintWriter printWriter = new PrintWriter(fileWriter);
        ConfiguracaoCnab configuracao = titulo.getConfiguracaoCnab();
        printWriter.append("033"); //Codigo do banco
        printWriter.append(UtilityArquivoCnab.completarComZeroEsquerda("1", 4));
        printWriter.append("3");
        // This line takes the number left by segment A, so A and B of one item carry consecutive
        // numbers.
        printWriter.append(UtilityArquivoCnab.completarComZeroEsquerda(numeroSequencial.toString(), 5)); //Numero sequencial
        printWriter.append("R");
        printWriter.append(UtilityArquivoCnab.completarComBrancoDireita("", 1)); //Tipo de movimento
       // The movement code uses the same key as segment A, read again from the title's own
       // configuration.
       printWriter.append(UtilityArquivoCnab.getValueByKey("COD_MOVIMENTO_REMESSA", configuracao)); //Codigo de movimento
        printWriter.append(UtilityArquivoCnab.completarComZeroEsquerda("",  1));
        printWriter.append(UtilityArquivoCnab.completarComZeroEsquerda("",  8));
        printWriter.append(UtilityArquivoCnab.completarComZeroEsquerda("", 15));
        printWriter.append(UtilityArquivoCnab.completarComZeroEsquerda("", 1));
        printWriter.append(UtilityArquivoCnab.completarComZeroEsquerda("", 8));
        printWriter.append(UtilityArquivoCnab.completarComZeroEsquerda("",  15));
         printWriter.append(UtilityArquivoCnab.completarComZeroEsquerda("",  1));
        printWriter.append(UtilityArquivoCnab.completarComZeroEsquerda("", 8));
        printWriter.append(UtilityArquivoCnab.completarComZeroEsquerda("",  15));
        printWriter.append(UtilityArquivoCnab.completarComBrancoDireita("",  10));
        
        // When the title has its own invoice, the text reads, for example, Referente NF: 123 da
        // parcela 2/3 for note 123, installment 2 of 3, padded with blanks to 40. Without an
        // invoice the field is 40 blanks.
        if (titulo.getNotaFiscalPropria() != null) {
            printWriter.append(UtilityArquivoCnab.completarComBrancoDireita("Referente NF: " + titulo.getNotaFiscalPropria().getNumeroNota().toString() + " da parcela " + titulo.getNumParcTituloEstnota().toString() + "/" + titulo.getNumeroParcelas().toString(), 40));
        } else {
            printWriter.append(UtilityArquivoCnab.completarComBrancoDireita("", 40));
        }
        printWriter.append(UtilityArquivoCnab.completarComBrancoDireita("", 40));
        printWriter.append(UtilityArquivoCnab.completarComBrancoDireita("", 20));
        printWriter.append(UtilityArquivoCnab.completarComZeroEsquerda("", 8));
         printWriter.append(UtilityArquivoCnab.completarComZeroEsquerda("", 3));
        printWriter.append(UtilityArquivoCnab.completarComZeroEsquerda("", 5));
        printWriter.append(UtilityArquivoCnab.completarComBrancoDireita("", 1));
        printWriter.append(UtilityArquivoCnab.completarComZeroEsquerda("", 12));
        printWriter.append(UtilityArquivoCnab.completarComBrancoDireita("", 1));
        printWriter.append(UtilityArquivoCnab.completarComBrancoDireita("", 1));
        printWriter.append(UtilityArquivoCnab.completarComBrancoDireita("", 1));
         printWriter.append(UtilityArquivoCnab.completarComBrancoDireita("", 9));
        // Each item therefore advances the counter by two, one per segment.
        numeroSequencial++;
        printWriter.println();
        printWriter.flush();
        printWriter.close();
    }

    @Override
    public void buildTrailerPackge(RemessaCnabCobranca remessaPagamento, ItemBorderoPagamento item) throws IOException {
        FileWriter fileWriter = new FileWriter(arquivo, true);
        PrintWriter printWriter = new PrintWriter(fileWriter);
        printWriter.append("033");
        printWriter.append(UtilityArquivoCnab.completarComZeroEsquerda("1", 4));
        printWriter.append("5");
        printWriter.append(UtilityArquivoCnab.completarComBrancoDireita("", 9));
        // With N items the counter is 2N+1 here, so the count is 2N+2. For example, 3 items give
        // 8, written as 000008.
        Integer registros = numeroSequencial + 1;
        printWriter.append(UtilityArquivoCnab.completarComZeroEsquerda(registros.toString(), 6));
        printWriter.append(UtilityArquivoCnab.completarComZeroEsquerda("", 6)); //Quantidade de títulos em cobrança 01
        printWriter.append(UtilityArquivoCnab.completarComZeroEsquerda("", 17)); //valor Total dos título em Cobrança 01
        printWriter.append(UtilityArquivoCnab.completarComZeroEsquerda("", 6)); //Quantidade de títulos em cobrança 05
        printWriter.append(UtilityArquivoCnab.completarComZeroEsquerda("", 17)); //valor Total dos título em Cobrança 05
        printWriter.append(UtilityArquivoCnab.completarComZeroEsquerda("", 6)); //Quantidade de títulos em cobrança 07
        printWriter.append(UtilityArquivoCnab.completarComZeroEsquerda("", 17)); //valor Total dos título em Cobrança 07
        printWriter.append(UtilityArquivoCnab.completarComZeroEsquerda("", 6)); //Quantidade de títulos em cobrança 08
        printWriter.append(UtilityArquivoCnab.completarComZeroEsquerda("", 17)); //valor Total dos título em Cobrança 08
        printWriter.append(UtilityArquivoCnab.completarComBrancoDireita("",  8));
        printWriter.append(UtilityArquivoCnab.completarComBrancoDireita("", 117));

        printWriter.println();
        printWriter.flush();
        printWriter.close();
    }

    @Override
    public void buildTrailerFile() throws IOException {
        FileWriter fileWriter = new FileWriter(arquivo, true);
        PrintWriter printWriter = new PrintWriter(fileWriter);
        printWriter.append("033");
        printWriter.append("9999");
        printWriter.append("9");
        printWriter.append(UtilityArquivoCnab.completarComBrancoDireita("", 9));
        // The batch count is fixed at 1, matching the single batch header this class writes.
        printWriter.append(UtilityArquivoCnab.completarComZeroEsquerda("1", 6));
        // With N items this gives 2N+4. For example, 3 items yield 10, and an empty bordero yields
        // 4.
        Integer registros = numeroSequencial + 3;
        printWriter.append(UtilityArquivoCnab.completarComZeroEsquerda(registros.toString(), 6));
        printWriter.append(UtilityArquivoCnab.completarComZeroEsquerda("", 6));
       printWriter.append(UtilityArquivoCnab.completarComBrancoDireita("", 205));
        printWriter.println();
        printWriter.flush();
        printWriter.close();
    }

    @Override
    public void validationBeforePrint() throws FileNotFoundException, IOException {
        // Hands the file and the record width 240 to the shared CNAB check, so the check sees the
        // trailers only when it is called after buildTrailerFile.
        UtilityArquivoCnab.validationBeforePrintCnab(getFile(), 240);
    }

    @Override
    public File getFile() throws IOException {
        // Returns null if createFile has not run yet.
        return arquivo;
    }
}
