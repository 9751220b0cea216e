/*
 * Writes a Banco do Brasil payment remittance as a text file of fixed-width 240-column records,
 * one record per builder call, each appended to the file that createFile chose. Callers must keep
 * this order: createFile, buildHeaderFile, then for each lot resetCounter and resetValorTotal,
 * buildHeaderPackage, buildDetail and buildTrailerPackge, and finally buildTrailerFile and
 * validationBeforePrint. The payment method code of an item selects one of three record families:
 * segment A with B, segment J alone, or segment O with B. Instance fields carry the lot number,
 * the running record counts and the paid total between calls, so each trailer can print counts and
 * sums that match the records written before it.
 */
package selverio.service.impl.financeiro.cnabnovo.bancos.bancoBrasil.pagamento._240;

import contatocore.util.ContatoFormatUtil;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileWriter;
import java.io.IOException;
import java.io.PrintWriter;

import selverio.constants.ConstantsCnabBancoBrasil;
import selverio.exceptions.ExceptionValidation;
import selverio.model.vo.BorderoPagamento;
import selverio.model.vo.ConfiguracaoCnab;
import selverio.model.vo.Endereco;
import selverio.model.vo.ItemBorderoPagamento;
import selverio.model.vo.RemessaCnabCobranca;
import selverio.model.vo.Titulo;
import selverio.service.impl.financeiro.cnabnovo.bancos.bancoBrasil.recebimento.UtilityBancoBrasil;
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
import static selverio.service.impl.financeiro.utility.UtilityArquivoCnab.validationBeforePrintCnab;

/**
 * An instance holds the state of one file at a time. createFile zeroes the file-wide counters, so
 * reusing an instance for a second file needs createFile again before any header is written. Calls
 * are not synchronized, and every builder reads and writes the same fields, so one instance must
 * not be driven from several threads at once.
 */
public class LayoutRemessaBancoBrasilPagamento240 implements
        RemessaPagamentoCnabInterface {

    /**
     * Target file, set only by createFile and read by every builder through FileWriter. It stays
     * null until createFile runs, so calling any builder first fails when the writer is opened.
     */
    private File arquivo;
    /**
     * The counters belong to each instance. createFile and resetCounter are the only places that
     * initialise them. Until they run, the fields are null and the first increment throws
     * NullPointerException on unboxing.
     */
    private Integer numeroSequencial;
    /**
     * Paid total of the current lot. It is set to 0.0 only by resetValorTotal. Detail segments A,
     * J and O each add item.getValorPago() to it, and the lot trailer formats it into columns
     * 024-041. Segment B adds nothing, so an A+B or O+B pair counts each payment once.
     */
    private Double valorTotalPago;
    /**
     * Lot number. Each lot header raises it by one before writing, so the first lot is 0001 in
     * columns 004-007. Every record of that lot repeats it, and the file trailer prints it as the
     * lot count. Example: two lots carry 0001 and 0002, and the file trailer shows 000002.
     */
    private Integer numeroTotalLotes;
    /**
     * Count of all records in the file. Every builder adds one, including the file header and the
     * file trailer. The file trailer prints it, so it must not be changed between records outside
     * the builders.
     */
    private Integer numeroRegistroArquivo;
    /**
     * Records in the current lot. The lot header, each detail record and the lot trailer each add
     * one, and the trailer adds its own before printing. Example: a lot with one segment A item
     * has header 1, A 2, B 3 and trailer 4, so it prints 000004.
     */
    private Integer qtdeRegistroLote;

    @Override
    public void dataValidationBeforeGetStarted(RemessaCnabCobranca remessaPagamento) throws ExceptionValidation {
    }

    /**
     * Builds the target as a child of the given directory. The name is
     * UtilityBancoBrasil.getFileName() followed by the extension, so the extension must carry its
     * own separator if one is wanted. It also starts the file-wide counters at zero.
     */
    @Override
    public void createFile(File file,String extensao, Long numSequencialRemessa) throws IOException {
        // The directory argument is the parent. The generated name decides the file, and
        // numSequencialRemessa plays no part in it.
        arquivo = new File(file,UtilityBancoBrasil.getFileName()+extensao);
        // Refuses to reuse an existing file rather than appending to it. Without this check, the
        // append-mode writers below would add records after old content and corrupt both the
        // layout and the record counts.
        if (arquivo.exists() == false) {
            arquivo.createNewFile();
            // The counters are set only when the file is new. On the exception path they keep
            // whatever values they had before.
            numeroTotalLotes = 0;
            numeroRegistroArquivo = 0;
        } else {
            throw new IOException("Já existe um arquivo com o mesmo nome na pasta selecionada!");
        }
    }

    /**
     * Starts a lot. numeroSequencial restarts at 1 for the first detail record, and
     * qtdeRegistroLote restarts at 0. It must run before buildHeaderPackage, because the header
     * adds the lot's first count.
     */
    @Override
    public void resetCounter() {
        numeroSequencial = 1;
        qtdeRegistroLote = 0;
    }

    /**
     * Starts the paid total of a lot at zero. If it is skipped between lots, the next lot trailer
     * includes the previous lot's payments. If it is skipped before the first lot, the first
     * detail record fails on the null total.
     */
    @Override
    public void resetValorTotal() {
        this.valorTotalPago = 0.0;
    }

    /**
     * Writes the single file header record. It must be the first record after createFile, and it
     * adds one to numeroRegistroArquivo. Company identification comes from
     * remessaPagamento.getEmpresa(). Agreement, agency and account come from the bordero's
     * carteira, so all of these getters must return values. Only the agreement is checked here.
     */
    @Override
    public void buildHeaderFile(RemessaCnabCobranca remessaPagamento) throws IOException {
        // Append mode (the true flag) keeps records already in the file. Every builder reopens the
        // file the same way and closes it after one record, so records land in the order of the
        // calls.
        FileWriter fileWriter = new FileWriter(arquivo, true);
        PrintWriter p = new PrintWriter(fileWriter);
        p.append("001"); //POSIÇÃO 001-003
        p.append(completarComZeroEsquerda("", 4)); //POSIÇÃO 004-007  //Informar 0000
        p.append("0"); //POSIÇÃO 008-008
        p.append(completarComBrancoDireita("", 9)); //POSIÇÃO 009-017
        p.append(getTipoInscricaoUmDigito(remessaPagamento.getEmpresa().getPessoa())); //POSIÇÃO 018-018
        // The company's CNPJ goes through refina and is padded on the left with zeros to 14
        // columns. The column before it holds the one-digit inscription type from
        // getTipoInscricaoUmDigito.
        p.append(completarComZeroEsquerda(StringUtil.refina(remessaPagamento.getEmpresa().getPessoa().getComplemento().getCnpj()), 14)); //POSIÇÃO 019-032
        String convenioPagamento = remessaPagamento.getBorderoPagamento().getCarteiraCobranca().getContaValor().getNumeroConvenioPagamento();
        // The agreement must be present and at most 20 characters, the width of columns 033-052.
        // The IOException message is written for the user who maintains the bank account record.
        if (convenioPagamento == null || convenioPagamento.isEmpty()) {
            throw new IOException("No cadastro da Agencia Valores está faltando informar o número do Convênio de Pagamento!");
        } else if (convenioPagamento.length() > 20) {
            throw new IOException("O Codigo de Convênio de Pagamento excede a quantidade permitida no layout de 20 caracteres!");
        }
        p.append(completarComBrancoDireita(remessaPagamento.getBorderoPagamento().getCarteiraCobranca().getContaValor().getNumeroConvenioPagamento(), 20)); //POSIÇÃO 033-052
        p.append(completarComZeroEsquerda(remessaPagamento.getBorderoPagamento().getCarteiraCobranca().getContaValor().getAgenciaValor().getNrAgencia(), 5)); //POSIÇÃO 053-057
        p.append(completarComBrancoDireita(remessaPagamento.getBorderoPagamento().getCarteiraCobranca().getContaValor().getAgenciaValor().getDvAgencia(), 1)); //POSIÇÃO 058-058
        p.append(completarComZeroEsquerda(remessaPagamento.getBorderoPagamento().getCarteiraCobranca().getContaValor().getNrConta(), 12)); //POSIÇÃO 059-070
        p.append(completarComZeroEsquerda(remessaPagamento.getBorderoPagamento().getCarteiraCobranca().getContaValor().getDvConta(), 1)); //POSIÇÃO 071-071
        p.append(completarComBrancoDireita(remessaPagamento.getBorderoPagamento().getCarteiraCobranca().getContaValor().getCodigoDac(), 1)); //POSIÇÃO 072-072
        // Company names longer than 30 characters are cut to the first 30. Shorter ones are padded
        // on the right to 30. Both are uppercased. Example: a 35-character name keeps its first 30
        // characters, and a 10-character name gains 20 trailing blanks.
        if (remessaPagamento.getEmpresa().getPessoa().getNome().length() > 30) {
            p.append(remessaPagamento.getEmpresa().getPessoa().getNome().substring(0, 30).toUpperCase()); //POSIÇÃO 073-102
        } else {
            p.append(completarComBrancoDireita(remessaPagamento.getEmpresa().getPessoa().getNome(), 30).toUpperCase()); //POSIÇÃO 073-102
        }
        p.append(completarComBrancoDireita("BANCO DO BRASIL", 30)); //POSIÇÃO 103-132
        p.append(completarComBrancoDireita("", 10)); //POSIÇÃO 133-142
        p.append("1"); //POSIÇÃO 143-143
        // Date and time of generation come from the remittance object, not from the clock. The
        // date fills 8 columns and the time fills 6.
        p.append(formatarDatas8Digitos(remessaPagamento.getDataCadastro())); //POSIÇÃO 144-151
        p.append(getHoraGeracao(remessaPagamento.getHoraGeracao())); //POSIÇÃO 152-157
        // The file sequence number comes from the remittance and is zero-padded to 6 columns, so
        // 42 becomes 000042. A null value fails on toString.
        p.append(completarComZeroEsquerda(remessaPagamento.getNumeroSequenciaArquivo().toString(), 6)); //POSIÇÃO 158-163
        p.append("084"); //POSIÇÃO 164-166
        p.append("01600"); //POSIÇÃO 167-171
        p.append(completarComBrancoDireita("", 20)); //POSIÇÃO 172 - 191
        p.append(completarComBrancoDireita("", 20)); //POSIÇÃO 192 - 211
        p.append(completarComBrancoDireita("", 29)); //POSIÇÃO 212 - 240

        // The header counts as record 1 of the file.
        numeroRegistroArquivo = numeroRegistroArquivo + 1;
        // println ends the record with the platform line separator. The 240 columns come only from
        // the appended fields, so each field must keep its exact width.
        p.println();
        p.flush();
        p.close();
    }

    @Override
    public void buildHeaderPackage(RemessaCnabCobranca remessaPagamento) throws IOException {
        throw new UnsupportedOperationException("Not supported yet.");
    }

    /**
     * Picks the lot header family from the code of the given item's payment method: tipoServico1
     * writes segment A headers, tipoServico2 writes segment J, and tipoServico3 writes segment O.
     * The sets are checked in that order. A code in none of them writes nothing and leaves the lot
     * number unchanged.
     */
    @Override
    public void buildHeaderPackage(RemessaCnabCobranca remessaPagamento, ItemBorderoPagamento item) throws IOException {
        if (ConstantsCnabBancoBrasil.tipoServico1.contains(item.getFormaLancamento().getCodigo())) {
            buildHeaderPackageSegmentoA(remessaPagamento, item);
        } else if (ConstantsCnabBancoBrasil.tipoServico2.contains(item.getFormaLancamento().getCodigo())) {
            buildHeaderPackageSegmentoJ(remessaPagamento, item);
        } else if (ConstantsCnabBancoBrasil.tipoServico3.contains(item.getFormaLancamento().getCodigo())) {
            buildHeaderPackageSegmentoO(remessaPagamento, item);
        }
    }

    /**
     * Writes the detail records of a lot, choosing the segments item by item. Each item is routed
     * on its own payment method code, independently of the item passed to buildHeaderPackage.
     * Items whose code is in none of the three sets are skipped without a record.
     */
    @Override
    public void buildDetail(BorderoPagamento borderoPagto, ConfiguracaoCnab configuracao) throws IOException {
        // Every detail record reads numeroTotalLotes and numeroSequencial, so resetCounter and
        // buildHeaderPackage must have run for this lot first.
        for (ItemBorderoPagamento item : borderoPagto.getItemBordero()) {
            // Segment A items get an A record followed by a B record with the payee's address and
            // amounts. Segment O items get O followed by B. Segment J items get only J. The B
            // record follows its partner immediately and takes the next sequence number.
            if (ConstantsCnabBancoBrasil.tipoServico1.contains(item.getFormaLancamento().getCodigo())) {
                buildDetailSegmentoA(configuracao, item);
                buildDetailSegmentoB(configuracao, item);
            } else if (ConstantsCnabBancoBrasil.tipoServico2.contains(item.getFormaLancamento().getCodigo())) {
                buildDetailSegmentoJ(configuracao, item);
            } else if (ConstantsCnabBancoBrasil.tipoServico3.contains(item.getFormaLancamento().getCodigo())) {
                buildDetailSegmentoO(configuracao, item);
                buildDetailSegmentoB(configuracao, item);
            }
        }
    }

    /**
     * Writes one segment J detail record for an item. Data comes from the title linked through
     * item.getItemLiberacao().getTitulo(), and the payment date and amount come from the item. It
     * adds the paid amount to the lot total and raises the sequence, file and lot counters by one
     * each.
     */
    private void buildDetailSegmentoJ(ConfiguracaoCnab configuracao, ItemBorderoPagamento item) throws IOException {
        FileWriter fileWriter = new FileWriter(arquivo, true);
        PrintWriter p = new PrintWriter(fileWriter);

        // Title, payee and amounts are all read from this object, so an item without a linked
        // title fails here before anything is written.
        Titulo titulo = item.getItemLiberacao().getTitulo();

        p.append("001"); //POSIÇÃO 001-003
        // Repeats the lot number set by the lot header. Without a preceding buildHeaderPackage,
        // the lot number printed here is wrong.
        p.append(completarComZeroEsquerda(numeroTotalLotes.toString(), 4)); //POSIÇÃO 004-007
        p.append("3"); //POSIÇÃO 008-008
        // Position of this record inside the lot, starting at 00001 after resetCounter.
        p.append(completarComZeroEsquerda(numeroSequencial.toString(), 5)); //POSIÇÃO 009-013
        p.append("J"); //POSIÇÃO 014-014
        p.append(completarComZeroEsquerda("", 1)); //POSIÇÃO 015-015
        // Two-column movement type read from the CNAB configuration under the key TIPO_MOVIMENTO.
        // Its value is written as returned, so it must be exactly two characters.
        p.append(UtilityArquivoCnab.getValueByKey("TIPO_MOVIMENTO", configuracao)); //POSIÇÃO 016-017
        // The bar code fills columns 018-061, which is 44 columns, and is appended with no padding
        // or length check. It must be exactly 44 characters, or every later field shifts and the
        // record loses its 240-column width.
        p.append(titulo.getCodigoDeBarras()); //POSIÇÃO 018-061

        // Special characters are replaced before the length test, so truncation and padding work
        // on the replaced text. The result is then cut or padded to 30 and uppercased.
        String nomeSacado = StringUtil.substituiCaractereEspecial(titulo.getPessoa().getNome());
        if (nomeSacado.length() > 30) {
            p.append(nomeSacado.substring(0, 30).toUpperCase()); //POSIÇÃO 062-091
        } else {
            p.append(completarComBrancoDireita(nomeSacado, 30).toUpperCase()); //POSIÇÃO 062-091
        }
        p.append(formatarDatas8Digitos(titulo.getDataVencimento())); //POSIÇÃO 092 - 099
        // Each amount is formatted with two decimals by formataNumero, passed through refina, and
        // then padded on the left with zeros to 15 columns.
        String valorTitulo = ContatoFormatUtil.formataNumero(titulo.getValor(), 2);
        valorTitulo = StringUtil.refina(valorTitulo);
        p.append(completarComZeroEsquerda(valorTitulo, 15)); //POSIÇÃO 100 - 114
        // Financial discount and rebate are added before formatting and reported as one field.
        String valorDescontoAbatimento = ContatoFormatUtil.formataNumero(titulo.getDescontoFinanceiro() + titulo.getVrAbatimento(), 2);
        valorDescontoAbatimento = StringUtil.refina(valorDescontoAbatimento);
        p.append(completarComZeroEsquerda(valorDescontoAbatimento, 15)); //POSIÇÃO 115 - 129
        // Embedded interest and embedded fine are likewise added into one 15-column field.
        String valorMoraMulta = ContatoFormatUtil.formataNumero(titulo.getValorJurosEmbutido() + titulo.getValorMultaEmbutida(), 2); 
        valorMoraMulta = StringUtil.refina(valorMoraMulta);
        p.append(completarComZeroEsquerda(valorMoraMulta, 15)); //POSIÇÃO 130 - 144
        p.append(formatarDatas8Digitos(item.getDataPagamento())); //POSIÇÃO 145-152
        // The amount actually paid comes from the bordero item, not from the title, so it can
        // differ from the title value written above.
        String valorPagamento = ContatoFormatUtil.formataNumero(item.getValorPago(),2); 
        valorPagamento = StringUtil.refina(valorPagamento);
        p.append(completarComZeroEsquerda(valorPagamento, 15)); //POSIÇÃO 153-167
        // Fifteen zeros fill columns 168-182.
        p.append(completarComZeroEsquerda("", 15));  //POSIÇÃO 168-182
        // Title identifier, padded on the right with blanks to 20. Segment A pads the same
        // identifier on the left with zeros instead.
        p.append(completarComBrancoDireita(titulo.getIdentificador().toString(), 20));  //POSIÇÃO 183-202
        p.append(completarComBrancoDireita("", 20));  //POSIÇÃO 203-222
        p.append("09");  //POSIÇÃO 223-224
        p.append(completarComBrancoDireita("", 6));  //POSIÇÃO 225-230
        p.append(completarComBrancoDireita("", 10));  //POSIÇÃO 231-240
        // Lot total used later by buildTrailerPackgeSegmentoJ.
        valorTotalPago = valorTotalPago + item.getValorPago();

        // The three counters move after the record is assembled, so the next record gets the next
        // sequence number.
        numeroSequencial = numeroSequencial + 1;
        numeroRegistroArquivo = numeroRegistroArquivo + 1;
        qtdeRegistroLote = qtdeRegistroLote + 1;
        p.println();
        p.flush();
        p.close();
    }

    /**
     * Chooses the lot trailer with the same three code sets and the same order as
     * buildHeaderPackage. Callers should pass an item of the same family as the one used for the
     * header. A code in none of the sets writes nothing.
     */
    @Override
    public void buildTrailerPackge(RemessaCnabCobranca remessaPagamento, ItemBorderoPagamento item) throws IOException {
        // Segment A and segment J trailers share one layout. The segment O trailer has a shorter
        // body with blanks after the total.
        if (ConstantsCnabBancoBrasil.tipoServico1.contains(item.getFormaLancamento().getCodigo())) {
            buildTrailerPackgeSegmentoA(remessaPagamento);
        } else if (ConstantsCnabBancoBrasil.tipoServico2.contains(item.getFormaLancamento().getCodigo())) {
            buildTrailerPackgeSegmentoJ(remessaPagamento);
        } else if (ConstantsCnabBancoBrasil.tipoServico3.contains(item.getFormaLancamento().getCodigo())) {
            buildTrailerPackgeSegmentoO();
        }
    }

    /**
     * Writes the closing record of the file. It must come after every lot, because it prints the
     * final lot count and the final record count.
     */
    @Override
    public void buildTrailerFile() throws IOException {
        FileWriter fileWriter = new FileWriter(arquivo, true);
        PrintWriter p = new PrintWriter(fileWriter);
        // The count is raised before it is printed, so the trailer counts itself. Example: a file
        // header, one lot of header, A, B and trailer, and this record give 000006.
        numeroRegistroArquivo = numeroRegistroArquivo + 1;

        p.append("001"); //posicao 001 -  003 
        p.append("9999"); //posicao 004 -  007 
        p.append("9"); //posicao 008 -  008 
        p.append(completarComBrancoDireita("", 9)); //posicao 009 -  017 
        // Number of lots, which is the last lot number issued, zero-padded to 6 columns.
        p.append(completarComZeroEsquerda(numeroTotalLotes.toString(), 6)); //posicao 018 -  023 
        // Total records in the file, including both file-level records.
        p.append(completarComZeroEsquerda(numeroRegistroArquivo.toString(), 6)); //posicao 024 -  029
        p.append(completarComZeroEsquerda("", 6)); //posicao 030 -  035
        p.append(completarComBrancoDireita("", 205)); //posicao 036 -  240
        p.println();
        p.flush();
        p.close();
    }

    /**
     * Passes the finished file and the expected record width of 240 to validationBeforePrintCnab.
     * It belongs after buildTrailerFile, so that the check sees the complete file.
     */
    @Override
    public void validationBeforePrint() throws FileNotFoundException, IOException {
        validationBeforePrintCnab(getFile(), 240);
    }

    /**
     * Returns the file chosen by createFile, or null before createFile has run.
     */
    @Override
    public File getFile() throws IOException {
        return arquivo;
    }

    /**
     * Writes the header of a segment J lot and opens a new lot number. The company identification
     * and agreement fields follow the same rules as the file header. After them comes the company
     * address, which must pass UtilityValidationCnab.isValidAddress first.
     */
    private void buildHeaderPackageSegmentoJ(RemessaCnabCobranca remessaPagamento, ItemBorderoPagamento item) throws IOException {
        FileWriter fileWriter = new FileWriter(arquivo, true);
        PrintWriter p = new PrintWriter(fileWriter);

        // A new lot number is taken before writing, so this header and its records share it.
        numeroTotalLotes = numeroTotalLotes + 1;

        p.append("001"); //POSIÇÃO 001-003
        p.append(completarComZeroEsquerda(numeroTotalLotes.toString(), 4)); //POSIÇÃO 004-007
        p.append("1"); //POSIÇÃO 008-008
        p.append("C"); //POSIÇÃO 009-009
        // The service type code and the payment method code are appended as stored, in columns
        // 010-011 and 012-013. Each must be exactly two characters.
        p.append(item.getFormaLancamento().getTipoServico().getCodigo()); //POSIÇÃO 010-011
        p.append(item.getFormaLancamento().getCodigo()); //POSIÇÃO 012-013
        p.append("030"); //POSIÇÃO 014-016
        p.append(completarComBrancoDireita("", 1)); //POSIÇÃO 017-017
        p.append(getTipoInscricaoUmDigito(remessaPagamento.getEmpresa().getPessoa())); //POSIÇÃO 018-018
        p.append(completarComZeroEsquerda(StringUtil.refina(remessaPagamento.getEmpresa().getPessoa().getComplemento().getCnpj()), 14)); //POSIÇÃO 019-032
        // Same agreement check as the file header. An IOException here stops the lot before its
        // counters are raised.
        String convenioPagamento = remessaPagamento.getBorderoPagamento().getCarteiraCobranca().getContaValor().getNumeroConvenioPagamento();
        if (convenioPagamento == null || convenioPagamento.isEmpty()) {
            throw new IOException("No cadastro da Agencia Valores está faltando informar o número do Convênio de Pagamento!");
        } else if (convenioPagamento.length() > 20) {
            throw new IOException("O Codigo de Convênio de Pagamento excede a quantidade permitida no layout de 20 caracteres!");
        }
        p.append(completarComBrancoDireita(remessaPagamento.getBorderoPagamento().getCarteiraCobranca().getContaValor().getNumeroConvenioPagamento(), 20)); //POSIÇÃO 033-052
        p.append(completarComZeroEsquerda(remessaPagamento.getBorderoPagamento().getCarteiraCobranca().getContaValor().getAgenciaValor().getNrAgencia(), 5)); //POSIÇÃO 053-057
        p.append(completarComBrancoDireita(remessaPagamento.getBorderoPagamento().getCarteiraCobranca().getContaValor().getAgenciaValor().getDvAgencia(), 1)); //POSIÇÃO 058-058
        p.append(completarComZeroEsquerda(remessaPagamento.getBorderoPagamento().getCarteiraCobranca().getContaValor().getNrConta(), 12)); //POSIÇÃO 059-070
        p.append(completarComZeroEsquerda(remessaPagamento.getBorderoPagamento().getCarteiraCobranca().getContaValor().getDvConta(), 1)); //POSIÇÃO 071-071
        p.append(completarComBrancoDireita(remessaPagamento.getBorderoPagamento().getCarteiraCobranca().getContaValor().getCodigoDac(), 1)); //POSICAO 072-072
        if (remessaPagamento.getEmpresa().getPessoa().getNome().length() > 30) {
            p.append(remessaPagamento.getEmpresa().getPessoa().getNome().substring(0, 30).toUpperCase()); //POSIÇÃO 073-102
        } else {
            p.append(completarComBrancoDireita(remessaPagamento.getEmpresa().getPessoa().getNome(), 30).toUpperCase()); //POSIÇÃO 073-102
        }
        // Forty blanks in columns 103-142.
        p.append(completarComBrancoDireita("", 40)); //POSIÇÃO 103-142

        // The address is read before validation, and every field used below comes from this
        // object.
        Endereco enderecoEmpresa = remessaPagamento.getEmpresa().getPessoa().getEndereco();

        // A non-empty message from the validator is thrown unchanged as the IOException text. A
        // null or empty result lets the address through.
        String erro = UtilityValidationCnab.isValidAddress(enderecoEmpresa, remessaPagamento.getEmpresa().getPessoa());
        if (erro != null && !erro.isEmpty()) {
            throw new IOException(erro);
        }
        // The street is uppercased before special characters are replaced, then cut or padded to
        // 30 columns.
        String endereco = StringUtil.substituiCaractereEspecial(enderecoEmpresa.getLogradouro().toUpperCase());

        if (endereco.length() > 30) {
            p.append(endereco.substring(0, 30).toUpperCase()); //POSIÇÃO 143-172
        } else {
            p.append(completarComBrancoDireita(endereco, 30).toUpperCase()); //POSIÇÃO 143-172
        }
        // The house number is only zero-padded to 5 columns here, with no length test, unlike the
        // segment A header.
        p.append(completarComZeroEsquerda(enderecoEmpresa.getNumero(), 5)); //POSICAO 173-177
        // A missing complement becomes an empty string, so the 15 columns are filled by padding
        // alone.
        String complemento = StringUtil.substituiCaractereEspecial(enderecoEmpresa.getComplemento() != null ? enderecoEmpresa.getComplemento() : "");
        if (complemento.length() > 15) {
            p.append(complemento.toUpperCase().substring(0, 15)); //POSIÇÃO - 178- 192
        } else {
            p.append(completarComBrancoDireita(complemento.toUpperCase(), 15)); //POSIÇÃO - 178- 192
        }
        // City description, cut or padded to 20 columns and uppercased.
        String cidade = StringUtil.substituiCaractereEspecial(enderecoEmpresa.getCidade().getDescricao());
        if (cidade.length() > 20) {
            p.append(cidade.toUpperCase().substring(0, 20)); //POSIÇÃO 193- 212
        } else {
            p.append(completarComBrancoDireita(cidade.toUpperCase(), 20)); //POSIÇÃO 193- 212
        }
        // The postal code is written in two parts: getDadosCep part 1 fills 5 columns and part 2
        // fills 3. Both calls also receive the company name.
        p.append(getDadosCep(enderecoEmpresa.getCep(), 1, remessaPagamento.getEmpresa().getPessoa().getNome())); //POSIÇÃO 213- 217
        p.append(getDadosCep(enderecoEmpresa.getCep(), 2, remessaPagamento.getEmpresa().getPessoa().getNome())); //POSIÇÃO 218- 220
        p.append(completarComBrancoDireita(enderecoEmpresa.getCidade().getUf().getSigla(), 2)); //POSIÇÃO 221- 222
        p.append(completarComBrancoDireita("", 8)); //POSIÇÃO 223-230
        p.append(completarComBrancoDireita("", 10)); //POSIÇÃO 231-240

        // The lot header is the first record counted in the lot.
        numeroRegistroArquivo = numeroRegistroArquivo + 1;
        qtdeRegistroLote = qtdeRegistroLote + 1;
        p.println();
        p.flush();
        p.close();
    }

    /**
     * Writes the header of a segment A lot. It checks agreement, agency number, account number,
     * account check digit and house number, throwing an IOException for each bad value. The
     * address text is copied from the company record without UtilityValidationCnab.
     */
    private void buildHeaderPackageSegmentoA(RemessaCnabCobranca remessaPagamento, ItemBorderoPagamento item) throws IOException {
        FileWriter fileWriter = new FileWriter(arquivo, true);
        PrintWriter p = new PrintWriter(fileWriter);

        // As in the other lot headers, the lot number is raised before the record uses it.
        numeroTotalLotes = numeroTotalLotes + 1;

        p.append("001"); //001 - 003
        p.append(completarComZeroEsquerda(numeroTotalLotes.toString(), 4)); //POSIÇÃO 004-007
        p.append("1"); //008-008
        p.append("C"); //009-009
        p.append(item.getFormaLancamento().getTipoServico().getCodigo()); //010-011
        p.append(item.getFormaLancamento().getCodigo()); //012-013
        p.append("043"); //014-016
        p.append(completarComBrancoDireita("", 1)); //017-017
        p.append(getTipoInscricaoUmDigito(remessaPagamento.getEmpresa().getPessoa())); //018-018
        // The CNPJ is passed through refina, as in the other headers.
        p.append(completarComZeroEsquerda(StringUtil.refina(remessaPagamento.getEmpresa().getPessoa().getComplemento().getCnpj()), 14)); //019-032
        // Only a null agreement is rejected here. An empty string passes and is padded to 20
        // columns.
        if (remessaPagamento.getBorderoPagamento().getCarteiraCobranca().getContaValor().getNumeroConvenioPagamento() == null) {
            throw new IOException("No cadastro da Agencia Valores está faltando informar o numero do Convênio de Pagamento");
        } else if (remessaPagamento.getBorderoPagamento().getCarteiraCobranca().getContaValor().getNumeroConvenioPagamento().length() > 20) {
            throw new IOException("O Codigo de Convênio de Pagamento excede a quantidade permitida no layout de 20 caracteres!");
        }
        p.append(completarComBrancoDireita(remessaPagamento.getBorderoPagamento().getCarteiraCobranca().getContaValor().getNumeroConvenioPagamento(), 20)); //033-052
        // A missing agency number or account number stops the header with a message naming the
        // missing field.
        if (remessaPagamento.getBorderoPagamento().getCarteiraCobranca().getContaValor().getAgenciaValor().getNrAgencia() == null) {
            throw new IOException("A Conta utilizada pela Empresa está sem o número da Agência. ");
        }
        p.append(completarComZeroEsquerda(remessaPagamento.getBorderoPagamento().getCarteiraCobranca().getContaValor().getAgenciaValor().getNrAgencia(), 5)); //POSICAO 053 - 057
        p.append(completarComBrancoDireita(remessaPagamento.getBorderoPagamento().getCarteiraCobranca().getContaValor().getAgenciaValor().getDvAgencia(), 1)); //POSIÇÃO 058-058
        if (remessaPagamento.getBorderoPagamento().getCarteiraCobranca().getContaValor().getNrConta() == null) {
            throw new IOException("A Conta utilizada pela Empresa está sem o Número da Conta. ");
        }

        p.append(completarComZeroEsquerda(remessaPagamento.getBorderoPagamento().getCarteiraCobranca().getContaValor().getNrConta(), 12)); //POSICAO 059 - 070
        // A two-character check digit is split across columns 071 and 072. A single character goes
        // in 071, with a blank in 072. Anything else throws. Example: "5X" writes 5 then X, "7"
        // writes 7 then a blank, and "123" throws.
        String dvContaCorrente = remessaPagamento.getBorderoPagamento().getCarteiraCobranca().getContaValor().getDvConta();
        if (dvContaCorrente != null && !dvContaCorrente.isEmpty() && dvContaCorrente.length() == 2) {
            p.append(dvContaCorrente.substring(0, 1)); //POSIÇÃO 071-071
        } else if (dvContaCorrente == null || dvContaCorrente.isEmpty() || dvContaCorrente.length() != 1) {
            throw new IOException("A Conta utilizada pela Empresa está sem dígito ou o dígito informado contém mais de um caractere. ");
        } else {
            p.append(dvContaCorrente);
        }
        // Column 072 repeats the two-character test, so only the split case puts a character
        // there.
        if (dvContaCorrente != null && !dvContaCorrente.isEmpty() && dvContaCorrente.length() == 2) {
            p.append(completarComBrancoDireita(dvContaCorrente.substring(1, 2), 1)); //POSIÇÃO 072-072
        } else {
            p.append(completarComBrancoDireita("", 1)); //POSIÇÃO 072-072
        }

        // The company name has its special characters replaced but is not uppercased, unlike the J
        // and O headers.
        String nomeEmpresa = StringUtil.substituiCaractereEspecial(remessaPagamento.getEmpresa().getPessoa().getNome());
        if (nomeEmpresa.length() <= 30) {
            p.append(completarComBrancoDireita(nomeEmpresa, 30)); //POSIÇÃO 073-102
        } else {
            p.append(nomeEmpresa.substring(0, 30));
        }
        p.append(completarComBrancoDireita("", 40)); //POSIÇÃO 103-142
        // The street is treated like the name: replaced characters, cut or padded to 30, and case
        // unchanged.
        String logradouro = StringUtil.substituiCaractereEspecial(remessaPagamento.getEmpresa().getPessoa().getEndereco().getLogradouro());
        
        if (logradouro.length() <= 30) {
            p.append(completarComBrancoDireita(logradouro, 30)); //POSICAO 143-172
        } else {
            p.append(logradouro.substring(0, 30));
        }
        // House numbers longer than 5 characters are rejected rather than cut. Example: "123456"
        // throws, while "12" becomes 00012.
        if (remessaPagamento.getEmpresa().getPessoa().getEndereco().getNumero().length() <= 5) {
            p.append(completarComZeroEsquerda(remessaPagamento.getEmpresa().getPessoa().getEndereco().getNumero(), 5)); //POSICAO 173-177
        } else {
            throw new IOException("Para este arquivo de remessa, número do endereço da agência não pode conter mais de 5 dígitos."
                    + " Maior número permitido: Nº: 99999");
        }
        // This complement does not go through substituiCaractereEspecial. Over 15 characters it is
        // cut, and shorter ones are padded.
        String complemento = remessaPagamento.getEmpresa().getPessoa().getEndereco().getComplemento();
        // A null complemento is written as blanks.
        if (complemento == null) {
            complemento = "";
        }
        if (complemento.length() <= 15) {
            p.append(completarComBrancoDireita(complemento, 15)); //POSICAO 178-192
        } else {
            p.append(complemento.substring(0, 15)); //POSICAO 178-192
        }

        // City description, with special characters replaced, then cut or padded to 20 columns.
        String cidade = StringUtil.substituiCaractereEspecial(remessaPagamento.getEmpresa().getPessoa().getEndereco().getCidade().getDescricao());
        if (cidade.length() <= 20) {
            p.append(completarComBrancoDireita(cidade, 20)); //POSIÇÃO 193-212
        } else {
            p.append(cidade.substring(0, 20)); //POSIÇÃO 193-212
        }
        // The two postal code parts fill columns 213-217 and 218-220, in the same way as the
        // segment J header.
        p.append(getDadosCep(remessaPagamento.getEmpresa().getPessoa().getEndereco().getCep(), 1, remessaPagamento.getEmpresa().getPessoa().getNome())); //POSIÇÃO 213-217
        p.append(getDadosCep(remessaPagamento.getEmpresa().getPessoa().getEndereco().getCep(), 2, remessaPagamento.getEmpresa().getPessoa().getNome())); //POSICAO 218-220
        // The state abbreviation is appended without padding, so it must be exactly two
        // characters.
        p.append(remessaPagamento.getEmpresa().getPessoa().getEndereco().getCidade().getUf().getSigla()); //POSIÇÃO 221-222
        p.append(completarComBrancoDireita("", 8)); //POSIÇÃO 223-230
        p.append(completarComBrancoDireita("", 10)); //POSIÇÃO 231-240

        // Counts this header as the first record of the lot and one more record of the file.
        numeroRegistroArquivo = numeroRegistroArquivo + 1;
        qtdeRegistroLote = qtdeRegistroLote + 1;
        p.println();
        p.flush();
        p.close();
    }

    /**
     * Writes one segment A detail record for a credit to the payee account linked to the item. It
     * adds the paid amount to the lot total and raises the sequence, file and lot counters by one
     * each. buildDetailSegmentoB must follow it.
     */
    private void buildDetailSegmentoA(ConfiguracaoCnab configuracao, ItemBorderoPagamento item) throws IOException {
        FileWriter fileWriter = new FileWriter(arquivo, true);
        PrintWriter p = new PrintWriter(fileWriter);

        // The title provides the payee name and identifier. Bank details come from
        // item.getContaBancaria().
        Titulo titulo = item.getItemLiberacao().getTitulo();

        p.append("001"); //POSIÇÃO 001-003
        p.append(completarComZeroEsquerda(numeroTotalLotes.toString(), 4)); //POSIÇÃO 004-007
        p.append("3"); //POSIÇÃO 008-008
        p.append(completarComZeroEsquerda(numeroSequencial.toString(), 5)); //POSIÇÃO 009-013
        p.append("A"); //POSIÇÃO 014-014
        p.append(completarComZeroEsquerda("", 1)); //POSIÇÃO 015-015
        // Movement type from the configuration, as in segment J.
        p.append(UtilityArquivoCnab.getValueByKey("TIPO_MOVIMENTO", configuracao)); //POSIÇÃO 016-017
        // Columns 018-020 depend on the payment method code: 03 writes 700, 41 or 43 writes 018,
        // and any other code writes 000.
        if (item.getFormaLancamento().getCodigo().equals("03")) {
            p.append("700"); //POSIÇÃO 018-020
        } else if (item.getFormaLancamento().getCodigo().equals("41") || item.getFormaLancamento().getCodigo().equals("43")) {
            p.append("018"); //POSIÇÃO 018-020
        } else {
            p.append("000"); //POSIÇÃO 018-020
        }
        // Payee bank number padded to 3, agency to 5, agency digit to 1, and account to 12
        // columns.
        p.append(completarComZeroEsquerda(item.getContaBancaria().getInstituicaoValor().getNrBanco(), 3)); //POSIÇÃO 021-023
        p.append(completarComZeroEsquerda(item.getContaBancaria().getAgencia(), 5)); //POSIÇÃO 024-028
        p.append(completarComZeroEsquerda(item.getContaBancaria().getDvAgencia(), 1)); //POSICAO 029 - 029

        p.append(completarComZeroEsquerda(item.getContaBancaria().getContaCorrente(), 12)); //POSICAO 030 - 041
        // A two-character digit is split across columns 042 and 043. One character fills 042, with
        // a blank in 043. A null, empty or longer value leaves both columns blank instead of
        // throwing. Example: "12" writes 1 and 2, and "123" writes two blanks.
        String digitoConta = item.getContaBancaria().getDvContaCorrente();
        if (digitoConta != null && !digitoConta.isEmpty() && digitoConta.length() == 2) {
            p.append(digitoConta.substring(0, 1)); //POSIÇÃO 042 - 042
        } else if (digitoConta != null && !digitoConta.isEmpty() && digitoConta.length() == 1) {
            p.append(digitoConta); //POSIÇÃO 042 - 042
        } else {
            p.append(completarComBrancoDireita("", 1));
        }
        // Only the two-character case writes into column 043.
        if (digitoConta != null && !digitoConta.isEmpty() && digitoConta.length() == 2) {
            p.append(digitoConta.substring(1, 2)); //POSIÇÃO 043 - 043
        } else {
            p.append(completarComBrancoDireita("", 1));
        }

        // Payee name with special characters replaced, then cut or padded to 30 columns, with case
        // kept.
        String nomeColaborador = StringUtil.substituiCaractereEspecial(titulo.getPessoa().getNome());
        if (nomeColaborador.length() <= 30) {
            p.append(completarComBrancoDireita(nomeColaborador, 30)); //POSIÇÃO 044 - 073
        } else {
            p.append(nomeColaborador.substring(0, 30));
        }
        // The title identifier is zero-padded on the left to 20 columns here, not blank-padded on
        // the right as in J and O.
        p.append(completarComZeroEsquerda(titulo.getIdentificador().toString(), 20)); //POSIÇÃO - 074- 093
        p.append(formatarDatas8Digitos(item.getDataPagamento())); //POSIÇÃO 094- 101
        p.append("BRL"); //POSIÇÃO 102- 104
        // Fifteen zeros fill columns 105-119.
        p.append(completarComZeroEsquerda("", 15)); //POSIÇÃO 105- 119
        // The lot total grows before the amount is formatted, so any later failure in this record
        // still leaves the amount counted.
        valorTotalPago = valorTotalPago + item.getValorPago();
        String valorPago = ContatoFormatUtil.formataNumero(item.getValorPago(), 2);
        valorPago = StringUtil.refina(valorPago);
        p.append(completarComZeroEsquerda(valorPago, 15)); //POSIÇÃO - 120 - 134
        p.append(completarComBrancoDireita("", 20)); //POSIÇÃO 135 - 154
        p.append(completarComZeroEsquerda("0", 8)); //POSIÇÃO 155 - 162
        p.append(completarComZeroEsquerda("0", 15)); //POSIÇÃO 163 - 177
        p.append(completarComBrancoDireita("", 40)); //POSIÇÃO 178 - 217
        p.append(completarComBrancoDireita("", 2)); //POSIÇÃO 218 - 219
        p.append(completarComBrancoDireita("", 5));  //POSIÇÃO 220 - 224
        p.append(completarComBrancoDireita("", 5)); //POSIÇÃO 225 - 229
        // One column taken from the configuration under AVISO_FAVORECIDO. Its value must be a
        // single character to keep the record at 240.
        p.append(UtilityArquivoCnab.getValueByKey("AVISO_FAVORECIDO", configuracao)); //POSIÇÃO 230 - 230
        p.append(completarComBrancoDireita("", 10)); //POSIÇÃO 231 - 240

        // The next record of the same item, segment B, takes the following sequence number.
        numeroSequencial = numeroSequencial + 1;
        numeroRegistroArquivo = numeroRegistroArquivo + 1;
        qtdeRegistroLote = qtdeRegistroLote + 1;
        p.println();
        p.flush();
        p.close();
    }

    /**
     * Writes the segment B record that follows an A or O detail. It carries the payee's
     * inscription, address, due date and title amounts. A house number longer than 5 characters
     * deletes the whole file and throws.
     */
    private void buildDetailSegmentoB(ConfiguracaoCnab configuracao, ItemBorderoPagamento item) throws IOException {
        FileWriter fileWriter = new FileWriter(arquivo, true);
        PrintWriter p = new PrintWriter(fileWriter);

        Titulo titulo = item.getItemLiberacao().getTitulo();

        // Shares the lot number and continues the sequence of the record written just before it.
        p.append("001"); //POSIÇÃO 001-003
        p.append(completarComZeroEsquerda(numeroTotalLotes.toString(), 4)); //POSIÇÃO 004-007
        p.append("3"); //POSIÇÃO 008-008
        p.append(completarComZeroEsquerda(numeroSequencial.toString(), 5)); //POSIÇÃO 009-013
        p.append("B"); //POSIÇÃO 014-014
        p.append(completarComBrancoDireita("", 3)); //POSIÇÃO 015-017
        // The inscription type and CNPJ belong to the title's person, not to the company.
        p.append(getTipoInscricaoUmDigito(titulo.getPessoa())); //POSIÇÃO 018-018
        p.append(completarComZeroEsquerda(StringUtil.refina(titulo.getPessoa().getComplemento().getCnpj()), 14)); //POSIÇÃO 019-032
        // Street with special characters replaced, then cut or padded to 30 columns.
        String logradouro = StringUtil.substituiCaractereEspecial(titulo.getPessoa().getEndereco().getLogradouro());
        if (logradouro.length() <= 30) {
            p.append(completarComBrancoDireita(logradouro, 30)); //POSIÇÃO 033-062
        } else {
            p.append(logradouro.substring(0, 30)); //POSIÇÃO 033-062
        }

        // The house number must fit 5 columns. Example: "99999" becomes 99999, and "100000" fails.
        if (titulo.getPessoa().getEndereco().getNumero().length() <= 5) {
            p.append(completarComZeroEsquerda(titulo.getPessoa().getEndereco().getNumero(), 5)); //POSIÇÃO 063-067
        } else {
            // Deletes the entire remittance file, including records of earlier lots and items,
            // before the exception. The counters are not reset, so a retry must start again from
            // createFile.
            arquivo.delete();
            throw new IOException(" Para este arquivo de remessa, número da Pessa não pode conter mais de 5 dígitos. " 
                                + " Maior número permitido: Nº: 99999 \n"
                                + " Verifique o cadastro da Pessoa: " + titulo.getIdentificador() 
                                + " - " + titulo.getPessoa().getNome());
        }
        // A null complement becomes 15 blanks. A long one is cut to 15 before special characters
        // are replaced, and a short one is replaced and then padded.
        String complemento = titulo.getPessoa().getEndereco().getComplemento();
        if (complemento == null) {
            p.append(completarComBrancoDireita("", 15)); //POSIÇÃO 068-082
        } else if (complemento.length() <= 15) {
            p.append(completarComBrancoDireita(StringUtil.substituiCaractereEspecial(complemento), 15)); //POSIÇÃO 068-082
        } else {
            p.append(StringUtil.substituiCaractereEspecial(complemento.substring(0, 15))); //POSIÇÃO 068-082
        }
        // District, cut or padded to 15 columns.
        String bairro = StringUtil.substituiCaractereEspecial(titulo.getPessoa().getEndereco().getBairro());
        if (bairro.length() <= 15) {
            p.append(completarComBrancoDireita(bairro, 15)); //POSIÇÃO 083-097
        } else {
            p.append(bairro.substring(0, 15));
        }
        String cidade = StringUtil.substituiCaractereEspecial(titulo.getPessoa().getEndereco().getCidade().getDescricao());
        if (cidade.length() <= 20) {
            p.append(completarComBrancoDireita(cidade, 20)); //POSIÇÃO 098-117
        } else {
            p.append(cidade.substring(0, 20)); //POSIÇÃO 098-117
        }
        // Postal code of the title's person, in parts of 5 and 3 columns. The person's name is
        // passed to getDadosCep as well.
        p.append(getDadosCep(titulo.getPessoa().getEndereco().getCep(), 1, titulo.getPessoa().getNome())); //POSIÇÃO 118-122
        p.append(getDadosCep(titulo.getPessoa().getEndereco().getCep(), 2, titulo.getPessoa().getNome())); //POSIÇÃO 123-125
        p.append(titulo.getPessoa().getEndereco().getCidade().getUf().getSigla()); //POSIÇÃO 126-127
        // Due date of the title, in 8 columns.
        p.append(formatarDatas8Digitos(titulo.getDataVencimento())); //POSICAO 128 -135
        // Title value, rebate, embedded discounts, embedded interest and embedded fine are each
        // written in their own 15-column zero-padded field. Segment J instead sums some of these
        // into shared fields.
        String valorDocumento = ContatoFormatUtil.formataNumero(titulo.getValor(), 2);
        valorDocumento = StringUtil.refina(valorDocumento);
        p.append(completarComZeroEsquerda(valorDocumento, 15)); //POSICAO 136 -150
        String valorAbatimento = ContatoFormatUtil.formataNumero(titulo.getVrAbatimento(), 2);
        valorAbatimento = StringUtil.refina(valorAbatimento);
        p.append(completarComZeroEsquerda(valorAbatimento, 15)); //POSICAO 151 -165
        String valorDesconto = ContatoFormatUtil.formataNumero(titulo.getValorDescontosEmbutido(), 2);
        valorDesconto = StringUtil.refina(valorDesconto);
        p.append(completarComZeroEsquerda(valorDesconto, 15)); //POSICAO 166 -180
        String valorMora = ContatoFormatUtil.formataNumero(titulo.getValorJurosEmbutido(), 2);
        valorMora = StringUtil.refina(valorMora);
        p.append(completarComZeroEsquerda(valorMora, 15)); //POSICAO 181 -195
        String valorMulta = ContatoFormatUtil.formataNumero(titulo.getValorMultaEmbutida(), 2);
        valorMulta = StringUtil.refina(valorMulta);
        p.append(completarComZeroEsquerda(valorMulta, 15)); //POSICAO 196 -210
        // Title identifier again, padded on the right to 15 columns.
        p.append(completarComBrancoDireita(titulo.getIdentificador().toString(), 15)); //POSICAO 211 -225
        // A single 0 in column 226, followed by 6 and then 8 zeros through column 240.
        p.append("0"); //POSICAO 226 - 226
        p.append(completarComZeroEsquerda("", 6)); //POSICAO 227-232
        p.append(completarComZeroEsquerda("", 8)); //POSICAO 233 -240

        // Counts this record in the lot sequence, the file and the lot.
        numeroSequencial = numeroSequencial + 1;
        numeroRegistroArquivo = numeroRegistroArquivo + 1;
        qtdeRegistroLote = qtdeRegistroLote + 1;
        p.println();
        p.flush();
        p.close();
    }

    /**
     * Writes the trailer of a segment J lot. The lot count includes the header, every detail and
     * this trailer. The paid total is the sum accumulated since resetValorTotal.
     */
    private void buildTrailerPackgeSegmentoJ(RemessaCnabCobranca remessaPagamento) throws IOException {
        FileWriter fileWriter = new FileWriter(arquivo, true);
        PrintWriter p = new PrintWriter(fileWriter);

        // Raised before printing so the trailer counts itself. Example: header, three J records
        // and this trailer give 000005.
        qtdeRegistroLote = qtdeRegistroLote + 1;

        p.append("001"); //POSIÇÃO 001-003
        p.append(completarComZeroEsquerda(numeroTotalLotes.toString(), 4)); //POSICAO 004 - 007
        p.append("5"); //POSIÇÃO 008-008
        p.append(completarComBrancoDireita("", 9)); //POSICAO 009 - 017
        // Lot record count, zero-padded to 6 columns.
        p.append(completarComZeroEsquerda(qtdeRegistroLote.toString(), 6)); //POSIÇÃO 018 - 023
        // The total is formatted in the same way as the item amounts, but padded to 18 columns.
        String valorTotalPagtos = ContatoFormatUtil.formataNumero(valorTotalPago, 2);
        valorTotalPagtos = StringUtil.refina(valorTotalPagtos);
        // Columns 024-041 hold the lot total.
        p.append(completarComZeroEsquerda(valorTotalPagtos, 18)); //POSICAO 024 - 041
        p.append(completarComZeroEsquerda("", 18)); //POSICAO 042 - 059
        p.append(completarComZeroEsquerda("", 6)); //POSIÇÃO 060 - 065
        p.append(completarComBrancoDireita("", 165)); //POSICAO 066 - 230
        p.append(completarComBrancoDireita("", 10)); //POSICAO 231 - 240
        // The file count is raised after writing. Its value is only read when the file trailer is
        // written.
        numeroRegistroArquivo = numeroRegistroArquivo + 1;
        p.println();
        p.flush();
        p.close();

    }

    /**
     * Writes the trailer of a segment A lot, in the same layout as the segment J trailer. The B
     * records are included in the lot count. Only the A amounts make up the total.
     */
    private void buildTrailerPackgeSegmentoA(RemessaCnabCobranca remessaPagamento) throws IOException {

        FileWriter fileWriter = new FileWriter(arquivo, true);
        PrintWriter p = new PrintWriter(fileWriter);

        // The count includes this trailer. Example: one A item gives header, A, B and trailer, so
        // 000004.
        qtdeRegistroLote = qtdeRegistroLote + 1;

        p.append("001"); //posicao 001 -  003 
        p.append(completarComZeroEsquerda(numeroTotalLotes.toString(), 4)); //posicao 004 -  007 
        p.append("5"); //posicao 008 -  008 
        p.append(completarComBrancoDireita("", 9)); //posicao 009 -  017 
        p.append(completarComZeroEsquerda(qtdeRegistroLote.toString(), 6)); //posicao 018 -  023 
        String valorTotalPagtos = ContatoFormatUtil.formataNumero(valorTotalPago, 2);
        valorTotalPagtos = StringUtil.refina(valorTotalPagtos);
        p.append(completarComZeroEsquerda(valorTotalPagtos, 18)); //posicao 024 -  041
        p.append(completarComZeroEsquerda("", 18)); //posicao 042 -  059
        p.append(completarComZeroEsquerda("", 6)); //posicao 060 -  065
        p.append(completarComBrancoDireita("", 165)); //posicao 066 -  230
        p.append(completarComBrancoDireita("", 10)); //posicao 231 -  240
        numeroRegistroArquivo = numeroRegistroArquivo + 1;
        p.println();
        p.flush();
        p.close();
    }

    /**
     * Writes the header of a segment O lot. It applies the same agreement check and address
     * validation as the J header. It splits a two-character account digit without rejecting other
     * lengths.
     */
    private void buildHeaderPackageSegmentoO(RemessaCnabCobranca remessaPagamento, ItemBorderoPagamento item) throws IOException {
        FileWriter fileWriter = new FileWriter(arquivo, true);
        PrintWriter p = new PrintWriter(fileWriter);

        // A new lot number is taken before any column uses it.
        numeroTotalLotes = numeroTotalLotes + 1;

        p.append("001"); //POSIÇÃO 001-003
        p.append(completarComZeroEsquerda(numeroTotalLotes.toString(), 4)); //POSIÇÃO 004-007
        p.append("1"); //POSIÇÃO 008-008
        p.append("C"); //POSIÇÃO 009-009
        p.append(item.getFormaLancamento().getTipoServico().getCodigo()); //POSIÇÃO 010-011
        p.append(item.getFormaLancamento().getCodigo()); //POSIÇÃO 012-013
        p.append("010"); //POSIÇÃO 014-016
        p.append(completarComBrancoDireita("", 1)); //POSIÇÃO 017-017
        p.append(getTipoInscricaoUmDigito(remessaPagamento.getEmpresa().getPessoa())); //POSIÇÃO 018-018
        p.append(completarComZeroEsquerda(StringUtil.refina(remessaPagamento.getEmpresa().getPessoa().getComplemento().getCnpj()), 14)); //POSIÇÃO 019-032
        String convenioPagamento = remessaPagamento.getBorderoPagamento().getCarteiraCobranca().getContaValor().getNumeroConvenioPagamento();
        if (convenioPagamento == null || convenioPagamento.isEmpty()) {
            throw new IOException("No cadastro da Agencia Valores está faltando informar o número do Convênio de Pagamento!");
        } else if (convenioPagamento.length() > 20) {
            throw new IOException("O Codigo de Convênio de Pagamento excede a quantidade permitida no layout de 20 caracteres!");
        }
        p.append(completarComBrancoDireita(remessaPagamento.getBorderoPagamento().getCarteiraCobranca().getContaValor().getNumeroConvenioPagamento(), 20)); //POSIÇÃO 033-052
        p.append(completarComZeroEsquerda(remessaPagamento.getBorderoPagamento().getCarteiraCobranca().getContaValor().getAgenciaValor().getNrAgencia(), 5)); //POSIÇÃO 053-057
        p.append(completarComBrancoDireita(remessaPagamento.getBorderoPagamento().getCarteiraCobranca().getContaValor().getAgenciaValor().getDvAgencia(), 1)); //POSIÇÃO 058-058
        p.append(completarComZeroEsquerda(remessaPagamento.getBorderoPagamento().getCarteiraCobranca().getContaValor().getNrConta(), 12)); //POSIÇÃO 059-070
        // A two-character account digit is split across columns 071 and 072. Any other value,
        // including null, is passed whole to the 1-column padding call, followed by a blank in
        // 072.
        if (remessaPagamento.getBorderoPagamento().getCarteiraCobranca().getContaValor().getDvConta() != null
                && !remessaPagamento.getBorderoPagamento().getCarteiraCobranca().getContaValor().getDvConta().isEmpty()
                && remessaPagamento.getBorderoPagamento().getCarteiraCobranca().getContaValor().getDvConta().length() == 2) {
            p.append(completarComBrancoDireita(remessaPagamento.getBorderoPagamento().getCarteiraCobranca().getContaValor().getDvConta().substring(0, 1), 1)); //POSIÇÃO 071-071
            p.append(completarComBrancoDireita(remessaPagamento.getBorderoPagamento().getCarteiraCobranca().getContaValor().getDvConta().substring(1, 2), 1)); //POSICAO 072-072
        } else {
            p.append(completarComBrancoDireita(remessaPagamento.getBorderoPagamento().getCarteiraCobranca().getContaValor().getDvConta(), 1)); //POSIÇÃO 071-071
            p.append(completarComBrancoDireita("", 1)); //POSICAO 072-072
        }
        // The company name is cut or padded first, then uppercased, and then its special
        // characters are replaced.
        if (remessaPagamento.getEmpresa().getPessoa().getNome().length() > 30) {
            p.append(StringUtil.substituiCaractereEspecial(remessaPagamento.getEmpresa().getPessoa().getNome().substring(0, 30).toUpperCase())); //POSIÇÃO 073-102
        } else {
            p.append(StringUtil.substituiCaractereEspecial(completarComBrancoDireita(remessaPagamento.getEmpresa().getPessoa().getNome(), 30).toUpperCase())); //POSIÇÃO 073-102
        }
        p.append(completarComBrancoDireita("", 40)); //POSIÇÃO 103-142

        Endereco enderecoEmpresa = remessaPagamento.getEmpresa().getPessoa().getEndereco();

        // The same address validation as the segment J header. The validator's message becomes the
        // exception text.
        String erro = UtilityValidationCnab.isValidAddress(enderecoEmpresa, remessaPagamento.getEmpresa().getPessoa());
        if (erro != null && !erro.isEmpty()) {
            throw new IOException(erro);
        }

        // The street is uppercased, its special characters replaced, and the result cut or padded
        // to 30 columns.
        String endereco = StringUtil.substituiCaractereEspecial(enderecoEmpresa.getLogradouro().toUpperCase());

        if (endereco.length() > 30) {
            p.append(endereco.substring(0, 30).toUpperCase()); //POSIÇÃO 143-172
        } else {
            p.append(completarComBrancoDireita(endereco, 30).toUpperCase()); //POSIÇÃO 143-172
        }

        // The house number has its special characters replaced before zero padding to 5. There is
        // no length test.
        p.append(completarComZeroEsquerda(StringUtil.substituiCaractereEspecial(enderecoEmpresa.getNumero()), 5)); //POSICAO 173-177

        // A null complement is treated as empty. The text is uppercased and cut or padded to 15
        // columns.
        String complemento = StringUtil.substituiCaractereEspecial(enderecoEmpresa.getComplemento() != null ? enderecoEmpresa.getComplemento() : "");
        if (complemento.length() > 15) {
            p.append(complemento.toUpperCase().substring(0, 15)); //POSIÇÃO - 178- 192
        } else {
            p.append(completarComBrancoDireita(complemento.toUpperCase(), 15)); //POSIÇÃO - 178- 192
        }

        // City, cut or padded to 20 columns and uppercased.
        String cidade = StringUtil.substituiCaractereEspecial(enderecoEmpresa.getCidade().getDescricao());

        if (cidade.length() > 20) {
            p.append(cidade.toUpperCase().substring(0, 20)); //POSIÇÃO 193- 212
        } else {
            p.append(completarComBrancoDireita(cidade.toUpperCase(), 20)); //POSIÇÃO 193- 212
        }

        p.append(getDadosCep(enderecoEmpresa.getCep(), 1, remessaPagamento.getEmpresa().getPessoa().getNome())); //POSIÇÃO 213- 217
        p.append(getDadosCep(enderecoEmpresa.getCep(), 2, remessaPagamento.getEmpresa().getPessoa().getNome())); //POSIÇÃO 218- 220
        // The state abbreviation is padded to 2 here, unlike the segment A header.
        p.append(completarComBrancoDireita(enderecoEmpresa.getCidade().getUf().getSigla(), 2)); //POSIÇÃO 221- 222
        p.append(completarComBrancoDireita("", 8)); //POSIÇÃO 223-230
        p.append(completarComBrancoDireita("", 10)); //POSIÇÃO 231-240

        // Counts this header as the first record of the lot.
        numeroRegistroArquivo = numeroRegistroArquivo + 1;
        qtdeRegistroLote = qtdeRegistroLote + 1;
        p.println();
        p.flush();
        p.close();
    }

    /**
     * Writes one segment O detail record for a title paid by bar code. It adds the paid amount to
     * the lot total and raises the sequence, file and lot counters by one each.
     * buildDetailSegmentoB follows it.
     */
    private void buildDetailSegmentoO(ConfiguracaoCnab configuracao, ItemBorderoPagamento item) throws IOException {
        FileWriter fileWriter = new FileWriter(arquivo, true);
        PrintWriter p = new PrintWriter(fileWriter);

        // Title data comes through the item's liberation record.
        Titulo titulo = item.getItemLiberacao().getTitulo();

        p.append("001"); //POSIÇÃO 001-003
        p.append(completarComZeroEsquerda(numeroTotalLotes.toString(), 4)); //POSIÇÃO 004-007
        p.append("3"); //POSIÇÃO 008-008
        p.append(completarComZeroEsquerda(numeroSequencial.toString(), 5)); //POSIÇÃO 009-013
        p.append("O"); //POSIÇÃO 014-014
        p.append(completarComZeroEsquerda("", 1)); //POSIÇÃO 015-015
        p.append(UtilityArquivoCnab.getValueByKey("TIPO_MOVIMENTO", configuracao)); //POSIÇÃO 016-017
        // A title without a bar code stops the record, with a message built from the title's
        // toString.
        if (titulo.getCodigoDeBarras() == null) {
            throw new IOException("O Titulo: " + titulo.toString() + " esta sem Codigo de Barras. Favor Informar!");
        }
        // The bar code is appended unpadded and must fill columns 018-061 exactly. The name field
        // starts at column 062.
        p.append(titulo.getCodigoDeBarras());
        // Name of the title's person, with special characters replaced, cut or padded to 30
        // columns, and uppercased.
        String nomeConcessionaria = StringUtil.substituiCaractereEspecial(titulo.getPessoa().getNome());
        if (nomeConcessionaria.length() > 30) {
            p.append(nomeConcessionaria.substring(0, 30).toUpperCase()); //POSIÇÃO 062-091
        } else {
            p.append(completarComBrancoDireita(nomeConcessionaria, 30).toUpperCase()); //POSIÇÃO 062-091
        }
        p.append(formatarDatas8Digitos(titulo.getDataVencimento())); //POSICAO 092 -099
        p.append(formatarDatas8Digitos(item.getDataPagamento())); //POSIÇÃO 100- 107
        // Paid amount of the item, formatted and padded to 15 columns, like the other amounts.
        String valorPagamento = ContatoFormatUtil.formataNumero(item.getValorPago(), 2); //POSIÇÃO 108 - 122
        valorPagamento = StringUtil.refina(valorPagamento);
        p.append(completarComZeroEsquerda(valorPagamento, 15)); //POSIÇÃO 108 - 122
        // Title identifier, padded on the right to 20 columns.
        p.append(completarComBrancoDireita(titulo.getIdentificador().toString(), 20)); //POSIÇÃO 123-142
        p.append(completarComBrancoDireita("", 20)); //POSIÇÃO 143 - 162
        p.append(completarComBrancoDireita("", 68)); //POSIÇÃO 163 - 230
        p.append(completarComBrancoDireita("", 10)); //POSIÇÃO 231 - 240
        // Lot total used by buildTrailerPackgeSegmentoO.
        valorTotalPago = valorTotalPago + item.getValorPago();

        // The B record that follows takes the next sequence number.
        numeroSequencial = numeroSequencial + 1;
        numeroRegistroArquivo = numeroRegistroArquivo + 1;
        qtdeRegistroLote = qtdeRegistroLote + 1;
        p.println();
        p.flush();
        p.close();
    }

    /**
     * Writes the trailer of a segment O lot. It has the same record count and total as the other
     * trailers, but blanks from column 042 onward where they have zero fields.
     */
    private void buildTrailerPackgeSegmentoO() throws IOException {
        FileWriter fileWriter = new FileWriter(arquivo, true);
        PrintWriter p = new PrintWriter(fileWriter);

        // Counts this trailer in the lot before printing. Example: header, O, B and trailer give
        // 000004.
        qtdeRegistroLote = qtdeRegistroLote + 1;

        p.append("001"); //POSIÇÃO 001-003
        p.append(completarComZeroEsquerda(numeroTotalLotes.toString(), 4)); //POSICAO 004 - 007
        p.append("5"); //POSIÇÃO 008-008
        p.append(completarComBrancoDireita("", 9)); //POSICAO 009 - 017
        p.append(completarComZeroEsquerda(qtdeRegistroLote.toString(), 6)); //POSIÇÃO 018 - 023
        // Total paid in the lot, formatted with two decimals and padded to 18 columns.
        String valorTotalPagtos = ContatoFormatUtil.formataNumero(valorTotalPago, 2);
        valorTotalPagtos = StringUtil.refina(valorTotalPagtos);
        p.append(completarComZeroEsquerda(valorTotalPagtos, 18)); //POSICAO 024 - 041
        // 189 blanks cover columns 042-230.
        p.append(completarComBrancoDireita("", 189)); //POSICAO 042 - 230
        p.append(completarComBrancoDireita("", 10)); //POSICAO 231 - 240
        // Adds the trailer to the file-wide record count.
        numeroRegistroArquivo = numeroRegistroArquivo + 1;
        p.println();
        p.flush();
        p.close();

    }

    private ConfiguracaoCnab getConfiguracaoCnab(BorderoPagamento borderoPagto) {
        for (ItemBorderoPagamento item : borderoPagto.getItemBordero()) {
            if (item.getItemLiberacao().getTitulo().getConfiguracaoCnab() != null) {
                return item.getItemLiberacao().getTitulo().getConfiguracaoCnab();
            }
        }
        return null;
    }

}
