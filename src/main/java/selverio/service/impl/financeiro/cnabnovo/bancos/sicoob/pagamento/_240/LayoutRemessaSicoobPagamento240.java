/*
 * Writes a CNAB 240-column payment remittance file for bank code 756, one text line per record, by
 * appending to a single file. createFile must run first because it sets the File that every
 * builder reopens in append mode, so the order of calls is the order of lines: file header, lot
 * header, detail records, lot trailer, file trailer. The detail builders advance a shared sequence
 * counter by one per record, and both trailers derive their record counts from that counter.
 * validationBeforePrint then checks the finished file against the 240-column width.
 */
package selverio.service.impl.financeiro.cnabnovo.bancos.sicoob.pagamento._240;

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
import selverio.service.impl.financeiro.cnabnovo.bancos.sicoob.recebimento.UtilitySicoob;
import selverio.service.impl.financeiro.cnabnovo.interfaces.RemessaPagamentoCnabInterface;
import selverio.service.impl.financeiro.utility.UtilityArquivoCnab;
import selverio.tools.StringUtil;
import selverio.utilities.impl.financeiro.UtilityValidationCnab;

import static selverio.service.impl.financeiro.utility.UtilityArquivoCnab.completarComBrancoDireita;
import static selverio.service.impl.financeiro.utility.UtilityArquivoCnab.completarComZeroEsquerda;
import static selverio.service.impl.financeiro.utility.UtilityArquivoCnab.formatarDatas8Digitos;
import static selverio.service.impl.financeiro.utility.UtilityArquivoCnab.getDadosCep;
import static selverio.service.impl.financeiro.utility.UtilityArquivoCnab.getHoraGeracao;
import static selverio.service.impl.financeiro.utility.UtilityArquivoCnab.getTipoInscricaoUmDigito;
import static selverio.service.impl.financeiro.utility.UtilityArquivoCnab.getValueByKey;

public class LayoutRemessaSicoobPagamento240 implements RemessaPagamentoCnabInterface {

    /**
     * Set only by createFile; every builder opens a new FileWriter on it with append set to true,
     * so it must be assigned before any build method runs.
     */
    private File arquivo;
    /**
     * Each instance keeps its own counter. resetCounter must run before buildDetail, or
     * the detail numbers and both trailer counts carry on from the previous remittance.
     */
    private Integer numeroSequencial;
    /**
     * Only resetValorTotal touches this field, setting it to zero.
     */
    private Double valorTotal;

    @Override
    public void dataValidationBeforeGetStarted(RemessaCnabCobranca remessaPagamento) throws ExceptionValidation {
        throw new UnsupportedOperationException("Not supported yet.");
    }

    @Override
    public void createFile(File pathSaveFile, String extensionFile, Long numSequencialRemessa) throws IOException {
        // The extension argument is not used; the name always ends in ".REM" and its stem comes
        // from the remittance sequence number.
        arquivo = new File(pathSaveFile, UtilitySicoob.getFileName(numSequencialRemessa) + ".REM");
        // Refusing an existing name keeps an earlier remittance intact, since every builder
        // appends and would otherwise add lines after the old file's content.
        if (!arquivo.exists()) {
            arquivo.createNewFile();
        } else {
            throw new IOException("Já existe um arquivo com o mesmo nome na pasta selecionada!");
        }
    }

    @Override
    public void resetCounter() {
        // Starts at 1 so the first detail record is numbered 00001; after n bordero items it holds
        // 2n + 1, the value both trailers build their counts from.
        numeroSequencial = 1;
    }

    @Override
    public void resetValorTotal() {
        valorTotal = 0d;
    }

    @Override
    public void buildHeaderFile(RemessaCnabCobranca remessaPagamento) throws IOException {
        // Each builder opens, writes one line, flushes and closes its own writer, so no stream
        // stays open between calls and lines land in call order.
        FileWriter fileWriter = new FileWriter(arquivo, true);
        PrintWriter printWriter = new PrintWriter(fileWriter);
        // File header: bank 756, lot "0000" (empty string zero-padded to 4) and record type 0,
        // then company inscription, agreement, agency and account data.
        printWriter.append("756");
        printWriter.append(completarComZeroEsquerda("", 4));
        printWriter.append("0");
        printWriter.append(completarComBrancoDireita("", 9));
        printWriter.append(getTipoInscricaoUmDigito(remessaPagamento.getEmpresa().getPessoa()));
        printWriter.append(completarComZeroEsquerda(StringUtil.refina(remessaPagamento.getEmpresa().getPessoa().getComplemento().getCnpj()), 14));
        printWriter.append(completarComBrancoDireita(remessaPagamento.getBorderoPagamento().getCarteiraCobranca().getContaValor().getNumeroConvenioPagamento(), 20));
        printWriter.append(completarComZeroEsquerda(remessaPagamento.getBorderoPagamento().getCarteiraCobranca().getContaValor().getAgenciaValor().getNrAgencia(), 5));
        printWriter.append(remessaPagamento.getBorderoPagamento().getCarteiraCobranca().getContaValor().getAgenciaValor().getDvAgencia());
        printWriter.append(completarComZeroEsquerda(remessaPagamento.getBorderoPagamento().getCarteiraCobranca().getContaValor().getNrConta(), 12));
        printWriter.append(remessaPagamento.getBorderoPagamento().getCarteiraCobranca().getContaValor().getDvConta());
        printWriter.append(completarComBrancoDireita("", 1));
        // Names longer than 30 characters are cut to 30; shorter ones are right-padded with
        // blanks, keeping the field exactly 30 wide either way.
        if (remessaPagamento.getEmpresa().getPessoa().getNome().length() > 30) {
            printWriter.append(remessaPagamento.getEmpresa().getPessoa().getNome().substring(0, 30).toUpperCase());
        } else {
            printWriter.append(completarComBrancoDireita(remessaPagamento.getEmpresa().getPessoa().getNome(), 30).toUpperCase());
        }
        printWriter.append(completarComBrancoDireita("SICOOB", 30));
        printWriter.append(completarComBrancoDireita("", 10));
        printWriter.append("1");
        // The generation date and time come from the remittance, and the file sequence number is
        // zero-padded to 6, so 42 becomes "000042".
        printWriter.append(formatarDatas8Digitos(remessaPagamento.getDataCadastro()));
        printWriter.append(getHoraGeracao(remessaPagamento.getHoraGeracao()));
        printWriter.append(completarComZeroEsquerda(remessaPagamento.getNumeroSequenciaArquivo().toString(), 6));
        printWriter.append("080");
        printWriter.append("01600");
        printWriter.append(completarComBrancoDireita("", 20));
        // The remittance identifier fills a 20-character field padded with blanks on the right.
        printWriter.append(completarComBrancoDireita(remessaPagamento.getIdentificador().toString(), 20));
        printWriter.append(completarComBrancoDireita("", 29));
        printWriter.println();
        printWriter.flush();
        printWriter.close();
    }

    @Override
    public void buildHeaderPackage(RemessaCnabCobranca remessaPagamento, ItemBorderoPagamento item) throws IOException {
        throw new UnsupportedOperationException("Not supported yet.");
    }

    @Override
    public void buildHeaderPackage(RemessaCnabCobranca remessaPagamento) throws IOException {
        // Lot header for lot "0001" with record type 1; it repeats the company and account fields
        // of the file header and adds the company address.
        FileWriter fileWriter = new FileWriter(arquivo, true);
        PrintWriter printWriter = new PrintWriter(fileWriter);
        printWriter.append("756");
        printWriter.append(completarComZeroEsquerda("1", 4));
        printWriter.append("1");
        printWriter.append("40");
        printWriter.append(completarComBrancoDireita("", 1));
        printWriter.append(getTipoInscricaoUmDigito(remessaPagamento.getEmpresa().getPessoa()));
        printWriter.append(completarComZeroEsquerda(StringUtil.refina(remessaPagamento.getEmpresa().getPessoa().getComplemento().getCnpj()), 14));
        printWriter.append(completarComBrancoDireita(remessaPagamento.getBorderoPagamento().getCarteiraCobranca().getContaValor().getNumeroConvenioPagamento(), 20));
        printWriter.append(completarComZeroEsquerda(remessaPagamento.getBorderoPagamento().getCarteiraCobranca().getContaValor().getAgenciaValor().getNrAgencia(), 5));
        printWriter.append(remessaPagamento.getBorderoPagamento().getCarteiraCobranca().getContaValor().getAgenciaValor().getDvAgencia());
        printWriter.append(completarComZeroEsquerda(remessaPagamento.getBorderoPagamento().getCarteiraCobranca().getContaValor().getNrConta(), 12));
        printWriter.append(remessaPagamento.getBorderoPagamento().getCarteiraCobranca().getContaValor().getDvConta());
        printWriter.append(completarComBrancoDireita("", 1));
        if (remessaPagamento.getEmpresa().getPessoa().getNome().length() > 30) {
            printWriter.append(remessaPagamento.getEmpresa().getPessoa().getNome().substring(0, 30).toUpperCase());
        } else {
            printWriter.append(completarComBrancoDireita(remessaPagamento.getEmpresa().getPessoa().getNome(), 30).toUpperCase());
        }
        Endereco enderecoEmpresa;
        // The billing address wins when present; otherwise the person's main address is used for
        // every address field below.
        if (remessaPagamento.getEmpresa().getPessoa().getEnderecoCobranca() != null) {
            enderecoEmpresa = remessaPagamento.getEmpresa().getPessoa().getEnderecoCobranca();
        } else {
            enderecoEmpresa = remessaPagamento.getEmpresa().getPessoa().getEndereco();
        }
        // A non-empty message from the address check aborts the lot header with an IOException
        // carrying that message, before any address field is written.
        String erro = UtilityValidationCnab.isValidAddress(enderecoEmpresa, remessaPagamento.getEmpresa().getPessoa());
        if (erro != null && !erro.isEmpty()) {
            throw new IOException(erro);
        }
        // Special characters are replaced before the length check, and the street is then cut or
        // padded to 40 columns.
        String endereco = StringUtil.substituiCaractereEspecial(enderecoEmpresa.getLogradouro().toUpperCase());
        if (endereco.length() > 40) {
            printWriter.append(endereco.substring(0, 40).toUpperCase());
        } else {
            printWriter.append(completarComBrancoDireita(endereco, 40).toUpperCase());
        }
        // Only the number is zero-padded, here to 5 digits; a null complement becomes an empty
        // string so the 15-column field is all blanks.
        printWriter.append(completarComZeroEsquerda(enderecoEmpresa.getNumero(), 5));
        String complemento = StringUtil.substituiCaractereEspecial(enderecoEmpresa.getComplemento() != null ? enderecoEmpresa.getComplemento().toUpperCase() : "");
        if (complemento.length() > 15) {
            printWriter.append(complemento.substring(0, 15).toUpperCase());
        } else {
            printWriter.append(completarComBrancoDireita(complemento, 15).toUpperCase());
        }
        String cidade = StringUtil.substituiCaractereEspecial(enderecoEmpresa.getCidade().getDescricao());
        if (cidade.length() > 20) {
            printWriter.append(cidade.toUpperCase().substring(0, 20));
        } else {
            printWriter.append(completarComBrancoDireita(cidade.toUpperCase(), 20));
        }
        // getDadosCep is called twice on the same CEP with selector 1 and then 2, writing two
        // consecutive parts of it.
        printWriter.append(getDadosCep(enderecoEmpresa.getCep(), 1, remessaPagamento.getEmpresa().getPessoa().getNome()));
        printWriter.append(getDadosCep(enderecoEmpresa.getCep(), 2, remessaPagamento.getEmpresa().getPessoa().getNome()));
        printWriter.append(completarComBrancoDireita(enderecoEmpresa.getCidade().getUf().getSigla(), 2));
        printWriter.append(completarComBrancoDireita("", 8));
        printWriter.append(completarComBrancoDireita("", 10));
        printWriter.append(completarComBrancoDireita("", 36)); // Brancos até a posição 240
        printWriter.println();
        printWriter.flush();
        printWriter.close();
    }

    @Override
    public void buildDetail(BorderoPagamento borderoPagto, ConfiguracaoCnab configuracao) throws IOException {
        // Each bordero item yields two lines in this order, the Q record and then the R record,
        // both built from the item's released title.
        for (ItemBorderoPagamento item : borderoPagto.getItemBordero()) {
            buildDetailSegmentoA(item.getItemLiberacao().getTitulo());
            buildDetailSegmentoB(item.getItemLiberacao().getTitulo());
        }
    }

    /**
     * Builds the detail line carrying segment letter Q for one title: payer inscription, name and
     * address, with the remaining fields filled with zeros or blanks.
     */
    private void buildDetailSegmentoA(Titulo titulo) throws IOException {
        FileWriter fileWriter = new FileWriter(arquivo, true);
        PrintWriter printWriter = new PrintWriter(fileWriter);
        // The movement code is looked up under key COD_MOVIMENTO_REMESSA in the title's own CNAB
        // configuration, not in the configuration passed to buildDetail.
        ConfiguracaoCnab configuracao = titulo.getConfiguracaoCnab();
        printWriter.append("756");
        printWriter.append(completarComZeroEsquerda("1", 4));
        printWriter.append("3");
        // The current counter value is written before it is incremented; with the counter at 1
        // this line shows "00001".
        printWriter.append(completarComZeroEsquerda(numeroSequencial.toString(), 5));
        printWriter.append("Q");
        printWriter.append(completarComBrancoDireita("", 1));
        printWriter.append(getValueByKey("COD_MOVIMENTO_REMESSA", configuracao));
        // A null or empty CPF/CNPJ ends the method with an IOException naming the person, so the
        // counter is not advanced for that title.
        String cnpj = titulo.getPessoa().getComplemento().getCnpj();
        if (cnpj != null && cnpj.length() > 0) {
            printWriter.append(getTipoInscricaoUmDigito(titulo.getPessoa()));
            // The inscription number here is zero-padded to 15 digits, unlike the 14 used for the
            // company in the headers.
            printWriter.append(completarComZeroEsquerda(StringUtil.refina(titulo.getPessoa().getComplemento().getCnpj()), 15));
            String nomeSacado = StringUtil.substituiCaractereEspecial(titulo.getPessoa().getNome());
            if (nomeSacado.length() > 40) {
                printWriter.append(nomeSacado.substring(0, 40).toUpperCase());
            } else {
                printWriter.append(completarComBrancoDireita(nomeSacado, 40).toUpperCase());
            }
            Endereco enderecoCliente;
            if (titulo.getPessoa().getEnderecoCobranca() != null) {
                enderecoCliente = titulo.getPessoa().getEnderecoCobranca();
            } else {
                enderecoCliente = titulo.getPessoa().getEndereco();
            }
            String erro = UtilityValidationCnab.isValidAddress(enderecoCliente, titulo.getPessoa());
            if (erro != null && !erro.isEmpty()) {
                throw new IOException(erro);
            }
            // Street, number and complement are joined with single spaces into one 40-column
            // field; for "RUA A", "10" and no complement the text is "RUA A 10 " before padding.
            String endereco = StringUtil.substituiCaractereEspecial(enderecoCliente.getLogradouro().toUpperCase() + " " + enderecoCliente.getNumero() + " " + (enderecoCliente.getComplemento() != null ? enderecoCliente.getComplemento().toUpperCase() : ""));
            if (endereco.length() > 40) {
                printWriter.append(endereco.substring(0, 40).toUpperCase());
            } else {
                printWriter.append(completarComBrancoDireita(endereco, 40).toUpperCase());
            }
            String bairro = StringUtil.substituiCaractereEspecial(enderecoCliente.getBairro());
            if (bairro.length() > 15) {
                printWriter.append(bairro.substring(0, 15).toUpperCase());
            } else {
                printWriter.append(completarComBrancoDireita(bairro, 15).toUpperCase());
            }
            // As in the lot header, the CEP is written as two pieces through selectors 1 and 2.
            printWriter.append(getDadosCep(enderecoCliente.getCep(), 1, titulo.getPessoa().getNome()));
            printWriter.append(getDadosCep(enderecoCliente.getCep(), 2, titulo.getPessoa().getNome()));
            String cidade = StringUtil.substituiCaractereEspecial(enderecoCliente.getCidade().getDescricao());
            if (cidade.length() > 15) {
                printWriter.append(cidade.toUpperCase().substring(0, 15));
            } else {
                printWriter.append(completarComBrancoDireita(cidade.toUpperCase(), 15));
            }
            printWriter.append(completarComBrancoDireita(enderecoCliente.getCidade().getUf().getSigla(), 2));
            printWriter.append(completarComZeroEsquerda("", 1));
            printWriter.append(completarComZeroEsquerda("", 15));
            printWriter.append(completarComBrancoDireita("", 40));
            printWriter.append(completarComZeroEsquerda("", 3));
            printWriter.append(completarComBrancoDireita("", 20));
            printWriter.append(completarComBrancoDireita("", 8));
        } else {
            throw new IOException("Pessoa " + titulo.getPessoa().getIdentificador().toString() + " - " + titulo.getPessoa().getNome() + " não existe CPF/CNPJ!");
        }
        // The counter moves on only after all fields of this line were appended, keeping detail
        // numbers contiguous.
        numeroSequencial = numeroSequencial + 1;
        printWriter.println();
        printWriter.flush();
        printWriter.close();
    }

    /**
     * Builds the detail line carrying segment letter R for the same title; almost every field is a
     * zero or blank placeholder except the 40-column message.
     */
    private void buildDetailSegmentoB(Titulo titulo) throws IOException {
        FileWriter fileWriter = new FileWriter(arquivo, true);
        PrintWriter printWriter = new PrintWriter(fileWriter);
        ConfiguracaoCnab configuracao = titulo.getConfiguracaoCnab();
        printWriter.append("756");
        printWriter.append(completarComZeroEsquerda("1", 4));
        printWriter.append("3");
        // Follows the Q line directly, so the pair for the first item is numbered 00001 and 00002.
        printWriter.append(completarComZeroEsquerda(numeroSequencial.toString(), 5));
        printWriter.append("R");
        printWriter.append(completarComBrancoDireita("", 1));
        printWriter.append(getValueByKey("COD_MOVIMENTO_REMESSA", configuracao));
        printWriter.append(completarComZeroEsquerda("", 1));
        printWriter.append(completarComZeroEsquerda("", 8));
        printWriter.append(completarComZeroEsquerda("", 15));
        printWriter.append(completarComZeroEsquerda("", 1));
        printWriter.append(completarComZeroEsquerda("", 8));
        printWriter.append(completarComZeroEsquerda("", 15));
        printWriter.append(completarComZeroEsquerda("", 1));
        printWriter.append(completarComZeroEsquerda("", 8));
        printWriter.append(completarComZeroEsquerda("", 15));
        printWriter.append(completarComBrancoDireita("", 10));
        // With an own invoice the message reads like "Referente NF: 123 da parcela 2/5", built
        // from the invoice number, the installment number and the installment count; otherwise the
        // field is blank.
        if (titulo.getNotaFiscalPropria() != null) {
            printWriter.append(completarComBrancoDireita("Referente NF: " + titulo.getNotaFiscalPropria().getNumeroNota().toString() + " da parcela " + titulo.getNumParcTituloEstnota().toString() + "/" + titulo.getNumeroParcelas().toString(), 40));
        } else {
            printWriter.append(completarComBrancoDireita("", 40));
        }
        printWriter.append(completarComBrancoDireita("", 40));
        printWriter.append(completarComBrancoDireita("", 20));
        printWriter.append(completarComZeroEsquerda("", 8));
        printWriter.append(completarComZeroEsquerda("", 3));
        printWriter.append(completarComZeroEsquerda("", 5));
        printWriter.append(completarComBrancoDireita("", 1));
        printWriter.append(completarComZeroEsquerda("", 12));
        printWriter.append(completarComBrancoDireita("", 1));
        printWriter.append(completarComBrancoDireita("", 1));
        printWriter.append(completarComBrancoDireita("", 1));
        printWriter.append(completarComBrancoDireita("", 9));
        // After this increment the counter is one past the last detail number written.
        numeroSequencial = numeroSequencial + 1;
        printWriter.println();
        printWriter.flush();
        printWriter.close();
    }

    @Override
    public void buildTrailerPackge(RemessaCnabCobranca remessaPagamento, ItemBorderoPagamento item) throws IOException {
        // Lot trailer with record type 5; neither argument is read, so its content depends only on
        // the counter.
        FileWriter fileWriter = new FileWriter(arquivo, true);
        PrintWriter printWriter = new PrintWriter(fileWriter);
        printWriter.append("756");
        printWriter.append(completarComZeroEsquerda("1", 4));
        printWriter.append("5");
        printWriter.append(completarComBrancoDireita("", 9));
        // Counter + 1 equals the lot's line count: with 3 items the counter is 7, giving 8, which
        // is the lot header, 6 details and this trailer.
        Integer registros = numeroSequencial + 1;
        printWriter.append(completarComZeroEsquerda(registros.toString(), 6));
        printWriter.append(completarComZeroEsquerda("", 6));
        printWriter.append(completarComZeroEsquerda("", 17));
        printWriter.append(completarComZeroEsquerda("", 6));
        printWriter.append(completarComZeroEsquerda("", 17));
        printWriter.append(completarComZeroEsquerda("", 6));
        printWriter.append(completarComZeroEsquerda("", 17));
        printWriter.append(completarComZeroEsquerda("", 6));
        printWriter.append(completarComZeroEsquerda("", 17));
        printWriter.append(completarComBrancoDireita("", 8));
        printWriter.append(completarComBrancoDireita("", 117));
        printWriter.println();
        printWriter.flush();
        printWriter.close();
    }

    @Override
    public void buildTrailerFile() throws IOException {
        // File trailer in lot "9999" with record type 9.
        FileWriter fileWriter = new FileWriter(arquivo, true);
        PrintWriter printWriter = new PrintWriter(fileWriter);
        printWriter.append("756");
        printWriter.append("9999");
        printWriter.append("9");
        printWriter.append(completarComBrancoDireita("", 9));
        // The lot count is fixed at 1, matching the single lot header and trailer this class
        // writes.
        printWriter.append(completarComZeroEsquerda("1", 6));
        // Counter + 3 counts every line in the file: with 3 items, 7 + 3 = 10, which is file
        // header, lot header, 6 details, lot trailer and file trailer.
        Integer registros = numeroSequencial + 3;
        printWriter.append(completarComZeroEsquerda(registros.toString(), 6));
        printWriter.append(completarComZeroEsquerda("", 6));
        printWriter.append(completarComBrancoDireita("", 205));
        printWriter.println();
        printWriter.flush();
        printWriter.close();
    }

    @Override
    public void validationBeforePrint() throws FileNotFoundException, IOException {
        // Passes the generated file and the expected line width of 240 to the shared CNAB check.
        UtilityArquivoCnab.validationBeforePrintCnab(getFile(), 240);
    }

    @Override
    public File getFile() throws IOException {
        // Returns null until createFile has run.
        return arquivo;
    }
}
